/*
 * Builds the parameter set sent with a splash ad request by extending the common parameters with
 * device, app, network and locale details. addExtraParams lets the parent add its parameters
 * first, then appends fixed flags and values read from the device through the helper utilities. It
 * finishes by passing the same params object through three CommonParamsUtils append steps in a
 * fixed order. The context given to the constructor is read here as mContext for every device
 * query.
 */
package com.mbridge.msdk.splash.request;

import android.content.Context;

import com.mbridge.msdk.foundation.same.net.wrapper.CommonRequestParams;
import com.mbridge.msdk.foundation.same.net.wrapper.CommonParamsUtils;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.AdvertisingIdUtils;
import com.mbridge.msdk.foundation.tools.DeviceInfoUtils;
import com.mbridge.msdk.foundation.tools.GooglePlayUtils;
import com.mbridge.msdk.util.SdkSwitchUtils;

public class SplashRequestParams extends CommonRequestParams {

    public SplashRequestParams(Context context) {
        super(context);
    }

    @Override
    public void addExtraParams(String requestType, RequestParams requestParams) {
        // The parent runs first so its shared parameters are added before the splash-specific
        // ones.
        super.addExtraParams(requestType, requestParams);
        requestParams.add("platform", "1");
        requestParams.add("os_version", android.os.Build.VERSION.RELEASE);
        requestParams.add("package_name", DeviceInfoUtils.getPackageName(mContext));
        requestParams.add("app_version_name", DeviceInfoUtils.getAppVersionName(mContext));
        // Concatenating with an empty string turns the numeric version code into the string value
        // that add is given here.
        requestParams.add("app_version_code", "" + DeviceInfoUtils.getAppVersionCode(mContext));
        requestParams.add("orientation", "" + DeviceInfoUtils.getOrientation(mContext));
        requestParams.add("model", DeviceInfoUtils.getModel());
        requestParams.add("brand", DeviceInfoUtils.getBrand());
        requestParams.add("gaid", "");
        requestParams.add("gaid2", AdvertisingIdUtils.getGaid());
        // The network type is read once and reused, so network_type and network_str describe the
        // same reading.
        int networkType = DeviceInfoUtils.getNetworkType(mContext);
        requestParams.add("network_type", networkType + "");
        requestParams.add("network_str", DeviceInfoUtils.getNetworkTypeName(mContext, networkType) + "");
        requestParams.add("language", DeviceInfoUtils.getLanguage(mContext));
        requestParams.add("timezone", DeviceInfoUtils.getTimeZone());
        requestParams.add("useragent", DeviceInfoUtils.getUserAgent());
        requestParams.add("sdk_version", "MAL_17.1.51");
        // Width and height are joined with an "x", so a 1080 by 1920 screen gives "1080x1920".
        requestParams.add("screen_size", DeviceInfoUtils.getScreenWidth(mContext) + "x" + DeviceInfoUtils.getScreenHeight(mContext));
        requestParams.add("version_flag", "1");
        // When the switch is off, the gp_version key is left out of the request entirely.
        if (SdkSwitchUtils.isEnabled()) {
            requestParams.add("gp_version", GooglePlayUtils.getGooglePlayVersion(mContext));
        }
        // These three calls run last and in this order, each adding to the same params object.
        CommonParamsUtils.appendContextParams(requestParams, mContext);
        CommonParamsUtils.appendCommonParams(requestParams);
        CommonParamsUtils.appendTrailingParams(requestParams);

    }
}
