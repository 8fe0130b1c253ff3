/*
 * Maps a Throwable to a NetException that carries a message built from string resources and a
 * numeric code. Factory.fromThrowable picks the resource and code by exception type; getMessage
 * returns the stored text and getCause always returns null, so the mapped exception is not
 * reachable from the result.
 */
package app.net;

import com.google.gson.JsonParseException;

import retrofit2.HttpException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.brinobex.music.R;

import org.apache.http.conn.ConnectTimeoutException;

import org.json.JSONException;

import com.blankj.utilcode.util.StringUtils;

public final class NetException extends RuntimeException {
    public final int code;

    public final String message;

    public NetException(String string, int i) {
        super(string, null);
        this.message = string;
        this.code = i;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public Throwable getCause() {
        return null;
    }

    public static final class Factory {
        public static NetException fromThrowable(Throwable e) {
            NetException netException;
            // Example: an HTTP 404 with message "Not Found" gives the net-error text followed by
            // (404,Not Found), with code 404.
            if (e instanceof HttpException) {
                String string = StringUtils.getString(R.string.common_net_error);
                HttpException httpError = (HttpException) e;
                HttpException error = httpError;
                netException = new NetException(string + "(" + error.code() + "," + error.message() + ")", httpError.code());
            } else if (e instanceof UnknownHostException) {
                netException = new NetException(StringUtils.getString(R.string.common_net_unavailable), 400);
            } else if (!(e instanceof ConnectTimeoutException) && !(e instanceof SocketTimeoutException)) {
                if (e instanceof IOException) {
                    netException = new NetException(
                            StringUtils.getString(R.string.common_net_error)
                            + "("
                            + e.getMessage()
                            + ")",
                        400
                    );
                } else if (!(e instanceof JsonParseException) && !(e instanceof JSONException)) {
                    netException = new NetException(
                            StringUtils.getString(R.string.common_net_system_error)
                            + "("
                            + e.getMessage()
                            + ")",
                        500
                    );
                } else {
                    netException = new NetException(StringUtils.getString(R.string.common_net_data_parse_error), 4000);
                }
            } else {
                netException = new NetException(StringUtils.getString(R.string.common_net_timeout), 408);
            }

            return netException;
        }
    }
}
