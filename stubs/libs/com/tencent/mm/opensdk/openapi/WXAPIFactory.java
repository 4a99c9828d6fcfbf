// Stand-in for the WeChat SDK's WXAPIFactory: no WeChat here (not installed unless a test says so). When "installed",
// sendReq answers as WeChat does: it starts <package>.wxapi.WXPayEntryActivity with the result (user cancel unless a
// test set the next errCode), which handleIntent turns into a BaseResp for the handler.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {
    private static boolean installed;
    private static Integer nextErrCode;

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The appId goes unused here, as in registerApp; the SDK registers the app with WeChat
        // under it.
        return new Api(context);
    }

    /** Test hook: whether WeChat counts as installed. */
    public static synchronized void setWXAppInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    /** Test hook: the next sendReq (only) answers this errCode. */
    public static synchronized void setNextErrCode(int errCode) {
        nextErrCode = errCode;
    }

    private static synchronized int takeErrCode() {
        int code = nextErrCode != null ? nextErrCode : BaseResp.ErrCode.ERR_USER_CANCEL;
        nextErrCode = null;
        return code;
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return installed;
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        /** A version that supports pay when installed. */
        @Override
        public int getWXAppSupportAPI() {
            return installed ? 570425345 : 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!installed) return false;
            // No pay screen is shown: the answer activity starts at once with the queued errCode,
            // where WeChat opens its own pay screen and answers only after the user leaves it.
            String pkg = context.getPackageName();
            Intent answer = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                    .putExtra("wx_type", req.getType()).putExtra("wx_errCode", takeErrCode());
            if (!(context instanceof Activity)) answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("wx_errCode")) return false;
            final int type = intent.getIntExtra("wx_type", 0);
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            resp.errCode = intent.getIntExtra("wx_errCode", BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra("wx_errStr");
            handler.onResp(resp);
            return true;
        }
    }
}
