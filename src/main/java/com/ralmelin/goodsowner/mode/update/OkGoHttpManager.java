package com.ralmelin.goodsowner.mode.update;

import com.d.a.c.c_2;
import com.d.a.i.d;
import com.ralmelin.goodsowner.event.CachedFile;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OkGoHttpManager implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {

    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {

    }

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        com.d.a.a_2.a(url)
                .a(new c_2(path,fileName) {

                    @Override
                    public void a(com.d.a.j.a.c_2<File, ? extends com.d.a.j.a.c_2> response) {

                        super.a(response);
                        EventBus.getDefault().post(new CachedFile(1));
                        callback.onBefore();
                    }

                    @Override
                    public void c(d<File> response) {

                        EventBus.getDefault().post(new CachedFile(2, response.a()));
                        callback.onResponse(response.a());

                    }
                    @Override
                    public void b(d<File> response) {
                        super.b(response);
                        EventBus.getDefault().post(new CachedFile(3));
                        callback.onError("异常");

                    }

                    @Override
                    public void b(com.d.a.i.c_2 progress) {

                        super.b(progress);
                        callback.onProgress(progress.f, progress.g );
                    }
                });

    }
}
