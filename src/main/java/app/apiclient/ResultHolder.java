/*
 * Pairs a ConnectionResult, which the constructor requires to be non-null, with an int error code.
 * AutoManageHelper reads it from failedResult, and while one is held, its onStart connects no
 * clients.
 */
package app.apiclient;

import com.google.android.gms.common.ConnectionResult;

public final class ResultHolder {
    /**连接结果*/
    public final ConnectionResult result;
    /***错误码 */
    public final int errorCode;

    public ResultHolder(ConnectionResult connectionResult, int errorCode) {
        internal.Preconditions.checkNotNull(connectionResult);
        result = connectionResult;
        this.errorCode = errorCode;
    }

    /**获取错误码 */
    public final int getErrorCode() {
        return errorCode;
    }

    /** 获取连接结果 */
    public final ConnectionResult getResult() {
        return result;
    }

}
