// Stand-in for the WeChat SDK's BaseResp: errCode, errStr and the answered request's type.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();

    /**
     * Three of the SDK's codes; the SDK also defines others, such as ERR_SENT_FAILED,
     * ERR_AUTH_DENIED and ERR_UNSUPPORT.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }
}
