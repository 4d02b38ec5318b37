/*
 * Turns each raw response body into the declared type after reacting to two reply codes. It reads
 * the body as a string, parses it as a JSON object and reads code. On 9999 it opens UpdateActivity
 * with the data string. On 0004 it clears notifications, the push alias, stored preferences and
 * the token header, then opens UpdateActivity with an empty string. In every case the JSON is
 * still parsed and returned, so RxHelper checks the code afterwards.
 */
package com.ralmelin.goodsowner.https.htttpUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.mode.update.UpdateActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        //获取后台response传过来的json串
        String json = value.string();
        // Only a JSON object body works here; an array or primitive body makes getAsJsonObject
        // throw.
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        //取出返回码
        JsonPrimitive code = jsonObject.getAsJsonPrimitive("code");
        String codeStr = null;
        if (code != null) {
            codeStr = code.getAsString();
        }
        if ("9999".equals(codeStr)) {
            JsonElement url = jsonObject.get("data");
            if (url != null) UpdateActivity.start(BaseApplication.getInstance(), url.getAsString());
        } else if ("0004".equals(codeStr)) {
            json = json.replace("msg", "message");
            JPushInterface.clearAllNotifications(BaseApplication.getInstance().getApplicationContext());
            JPushInterface.deleteAlias(BaseApplication.getInstance().getApplicationContext(),1);
            SPUtils.clear(BaseApplication.getInstance());
            // The blank token is refilled from SPUtils by RxService.checkHeader on the next
            // createApi call, since only empty headers are refilled.
            RxService.addHeader("token", "");
            UpdateActivity.start(BaseApplication.getInstance(), "");
        }
        // close runs in finally, so the body is released even when the adapter throws.
        try {
            return adapter.fromJson(json);
        } finally {
            value.close();
        }
    }
}
