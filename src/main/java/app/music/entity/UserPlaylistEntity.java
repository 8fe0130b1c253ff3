package app.music.entity;

import e1.b_2;
import wb.j_2;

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
        // Equality spans id, name, cover and createTime. Renaming a playlist therefore gives an
        // entity unequal to its old copy, even with the same id.
        return this.id == userPlaylistEntity.id && j_2.a(this.name, userPlaylistEntity.name) && j_2.a(this.cover, userPlaylistEntity.cover) && this.createTime == userPlaylistEntity.createTime;
    }

    @Override
    public int hashCode() {
        // Combines id, name, cover, then createTime with multiplier 31, covering the same fields
        // as equals. Longs are folded by XORing their high and low halves.
        int result = b_2.a(this.cover, b_2.a(this.name, ((int) (this.id ^ (this.id >>> 32))) * 31, 31), 31);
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
