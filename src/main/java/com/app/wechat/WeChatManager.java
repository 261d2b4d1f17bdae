/*
 * Wraps the WeChat SDK in one shared instance that registers the configured app id. For login,
 * sendLoginRequest stores a callback and asks WeChat for an auth code. loginWithCode exchanges
 * that code for a token through the app server and then passes it to postThirdLogin, which reports
 * back through the stored callback, so sendLoginRequest must come first. For sharing, shareWebpage
 * stores a per-scene callback, compresses the thumbnail toward 32 KB and sends the request, and
 * notifyShareResult later delivers the result code and clears the callbacks.
 */
package com.app.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.app.activity.CoreActivity;
import com.app.callback.WeexCallback;
import com.app.controller.AppRouter;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.ShareB;
import com.app.model.WeexCallbackDataB;
import com.app.model.form.PayForm;
import com.app.model.net.HTTPCaller;
import com.app.model.protocol.bean.ThirdLogin;
import com.app.model.protocol.bean.WeiXinToken;
import com.app.util.Logger;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WeChatManager {
    /**
     * Overwritten from the app config when the instance is built.
     */
    public static String appId = "";
    private static WeChatManager instance;

    private IWXAPI wxApi;
    private Context context;
    private PayForm payForm = null;
    private WeexCallback loginCallback = null;
    private WeexCallback momentsCallback = null;
    private WeexCallback friendCallback = null;
    /* 缩略图最大为32k*/
    public static final int THUMB_MAX_BYTES = 32 * 1024;
    /* 缩略图最大尺寸*/
    private final static int DEFAULT_THUMB_SIZE = 150;
    private final static String USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";
    /* 授权码换取access_token由应用服务器完成，AppSecret只保存在服务器端 */
    private final static String ACCESS_TOKEN_PATH = "/api/users/weixin_token";


    /**
     * The context and app id come from the first getInstance call, and later calls get the same
     * instance whatever context they pass.
     */
    private WeChatManager(Context context) {
        this.context = context;
        appId = RuntimeData.getInstance().getAppConfig().weChatConfig.appid;
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, appId, true);
            wxApi.registerApp(appId);
        }
    }


    public static WeChatManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatManager(context);
        }

        return instance;
    }

    public void fetchUserInfo(final String authToken, final String openId, DataCallback<ThirdLogin> callback) {
        // The token and openid are added to the query exactly as given.
        String url = USER_INFO_URL + "?access_token=" + authToken + "&openid=" + openId;
        HTTPCaller.Instance().get(ThirdLogin.class, "getWeiXinUserInfo", url, RuntimeData.getInstance().getHeaders(), callback);
    }

    public void fetchAccessToken(String code, DataCallback<WeiXinToken> callback) {
        // The code goes to the app server named by the configured ip, which returns the WeChat
        // token.
        String url = RuntimeData.getInstance().getAppConfig().ip + ACCESS_TOKEN_PATH + "?code=" + code;
        HTTPCaller.Instance().get(WeiXinToken.class, "getWeiXinAccessToken", url, RuntimeData.getInstance().getHeaders(), callback);
    }

    public void postThirdLogin(ThirdLogin weixinLogin) {
        weixinLogin.setThird_type_name("weixin");
        weixinLogin.setAppid(RuntimeData.getInstance().getAppConfig().weChatConfig.appid);
        AppRouter.getInstance().getUserController().thirdLogin(weixinLogin, "app://login/wx", this.loginCallback);
    }

    public void sendLoginRequest(WeexCallback callback) {
        this.loginCallback = callback;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The timestamp state is logged but is not checked against the response anywhere in this
        // class.
        req.state = String.valueOf(System.currentTimeMillis());
        Logger.e("XX", "" + req.state);
        wxApi.sendReq(req);
    }

    //拿到微信登录返回的授权码去登录
    public void loginWithCode(String code) {
        //拿到access_token
        fetchAccessToken(code, new DataCallback<WeiXinToken>() {
            @Override
            public void dataCallback(WeiXinToken weiXinToken) {
                if (weiXinToken != null) {
                    // An errcode of 0 means success: the token and openid are copied into a
                    // ThirdLogin and posted. Any other code shows WeChat's error message as a
                    // toast on the current activity, and a null token shows an empty toast.
                    if (weiXinToken.getErrcode() == 0) {
                        ThirdLogin weixinLogin = new ThirdLogin();
                        weixinLogin.setAccess_token(weiXinToken.getAccess_token());
                        weixinLogin.setOpenid(weiXinToken.getOpenid());
                        postThirdLogin(weixinLogin);
                    } else {
                        ((CoreActivity) RuntimeData.getInstance().getCurrentActivity()).showToast(weiXinToken.getErrmsg());
                    }
                } else {
                    ((CoreActivity) RuntimeData.getInstance().getCurrentActivity()).showToast("");
                }
            }
        });
    }


    //根据上面拿到的token拿到用户信息
    private void onAccessTokenReceived(final WeiXinToken weiXinToken) {
        // Fetches the user profile with the token, copies the token and its expiry onto the
        // result, and marks it "weixin" when errcode is 0, or shows the error message as a toast
        // otherwise.
        fetchUserInfo(weiXinToken.getAccess_token(), weiXinToken.getOpenid(), new DataCallback<ThirdLogin>() {
            @Override
            public void dataCallback(ThirdLogin weixinLogin) {
                if (weixinLogin != null && weiXinToken != null) {
                    weixinLogin.setAccess_token(weiXinToken.getAccess_token());
                    weixinLogin.setToken_expire_at(weiXinToken.getExpires_in());
                    if (weixinLogin.getErrcode() != 0) {
                        ((CoreActivity) RuntimeData.getInstance().getCurrentActivity()).showToast(weixinLogin.getErrmsg());
                    } else {
                        weixinLogin.setThird_type_name("weixin");
                    }
                }
            }
        });
    }

    /**
     * @param errCode 分享结果码
     * @description 通知分享结果
     */
    public void notifyShareResult(int errCode) {

        // Every pending callback, for moments and for chat, gets the same result code and is then
        // cleared, so each one fires at most once.
        if (momentsCallback != null) {
            WeexCallbackDataB callbackDataB = new WeexCallbackDataB();
            callbackDataB.setStatus(errCode);
            momentsCallback.onResult("app://share/wx/moments", callbackDataB);
            momentsCallback = null;
        }
        if (friendCallback != null) {
            WeexCallbackDataB callbackDataB = new WeexCallbackDataB();
            callbackDataB.setStatus(errCode);
            friendCallback.onResult("app://share/wx/friend", callbackDataB);
            friendCallback = null;
        }

    }

    /**
     * 分享链接
     *
     * @param isToMoments true：朋友圈，false：对话
     * @param shareB      分享对象
     */
    public void shareWebpage(boolean isToMoments, ShareB shareB) {
        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareB.url;
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareB.title;
        msg.description = shareB.content;
        Bitmap bmp = shareB.getCompress_bitmap();
        // compressThumbnail recycles this bitmap, so shareB's bitmap cannot be drawn again after
        // sharing.
        msg.thumbData = compressThumbnail(bmp);
        //构造Req时，这里取当前的时间戳作为transaction标识
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (isToMoments) {
            // A new share to the same scene replaces any callback still waiting there.
            momentsCallback = shareB.callback;
        } else {
            friendCallback = shareB.callback;
        }
        req.scene = isToMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * 判断是否安装
     *
     * @return true：存在，false：不存在
     */
    public boolean isWeChatInstalled() {
        return wxApi.isWXAppInstalled();
    }

    /**
     * Compresses to JPEG and lowers the quality in steps of 10 until the bytes fit in 32 KB or the
     * quality reaches 10. Because quality is lowered after each compress, the first loop pass
     * repeats quality 100 and the lowest quality actually tried is 20. For example, the passes run
     * 100, 100, 90, ... 20, after which quality is 10 and the loop ends even if the data is still
     * larger than 32 KB. The image size is never reduced.
     */
    private byte[] compressThumbnail(Bitmap bmp) {
        int quality = 100;

        // 图片转换为字节流，设置图片质量100%
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);

        // 判断字节流长度，若大于指定长度，降低图片质量后重新压缩
        while (outputStream.toByteArray().length > THUMB_MAX_BYTES && quality != 10) {
            outputStream.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            quality -= 10;
        }
        bmp.recycle();// 释放bmp对象

        byte[] byteArray = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.print("\u5fae\u4fe1\u5206\u4eab\u56fe\u7247\u538b\u7f29\u540e\u957f\u5ea6:" + byteArray.length);
        return byteArray;
    }

    /**
     * Downloads an image with a 6-second connect timeout, decodes it at half width and height (so
     * 800x600 becomes 400x300), compresses it with compressThumbnail, and posts the byte array as
     * msg.obj to the handler. Any exception is printed and nothing is sent.
     */
    private class ImageLoadThread extends Thread {

        private String url;

        private Handler handler;

        public ImageLoadThread(String url, Handler handler) {

            this.url = url;

            this.handler = handler;

        }


        @Override
        public void run() {
            try {
                URL mmUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) mmUrl.openConnection();

                conn.setConnectTimeout(6000);//设置超时
                conn.setDoInput(true);
                conn.setUseCaches(false);//不缓存
                conn.connect();

                Message msg = handler.obtainMessage();


                BitmapFactory.Options options = new BitmapFactory.Options();

                options.inSampleSize = 2;

                InputStream is = conn.getInputStream();//获得图片的数据流

                Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);


                msg.obj = compressThumbnail(bitmap);

                msg.sendToTarget();

            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }
}
