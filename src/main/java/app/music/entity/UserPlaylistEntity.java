/*
 * Immutable playlist record of id, name, cover and creation time, compared and hashed on all four
 * fields, so two rows sharing an id but differing in name are unequal.
 */
package app.music.entity;

import kotlin.jvm.internal.Intrinsics;

public final class UserPlaylistEntity {
    public final String cover;
    public final long createTime;
    public final long id;
    public final String name;

    public UserPlaylistEntity(long id, String name, String cover, long createTime) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.createTime = createTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserPlaylistEntity)) {
            return false;
        }
        UserPlaylistEntity userPlaylistEntity = (UserPlaylistEntity) obj;
        // Intrinsics.areEqual treats two nulls as equal, so null name or cover fields compare
        // without throwing.
        return this.id == userPlaylistEntity.id && Intrinsics.areEqual(this.name, userPlaylistEntity.name) && Intrinsics.areEqual(this.cover, userPlaylistEntity.cover) && this.createTime == userPlaylistEntity.createTime;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the 31 multiplier in constructor order; id is folded as id ^
        // (id >>> 32), so id 3 gives 3, then 3 * 31 + name.hashCode(), and so on.
        int result = ((((int) (this.id ^ (this.id >>> 32))) * 31 + this.name.hashCode()) * 31 + this.cover.hashCode()) * 31;
        return result + (int) (this.createTime ^ (this.createTime >>> 32));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserPlaylistEntity(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", cover=");
        sb.append(this.cover);
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(')');
        return sb.toString();
    }
}
