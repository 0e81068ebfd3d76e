/*
 * Gives subclasses one error path: a failure inside launch lands in errorLiveData, while
 * cancellation is passed on so that onCleared stops the running blocks. A single Retrofit serves
 * every subclass. It is built lazily on the first createService, reuses OkGo's client settings and
 * adds the login headers to each call.
 */
package com.talvavan.lingjidashi.base.lib.http.coroutine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiTypes
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * 协程请求的基础 ViewModel：launch 在 ViewModel 的主线程作用域中运行（onCleared 时取消）（失败写入 errorLiveData），request 在 IO 线程执行接口，
 * createService 以应用的 OkHttp 客户端（OkGo 的）和网关地址创建 Retrofit 接口。
 */
open class BaseViewModel : ViewModel() {

    /** 无数据时发出 */
    val emptyLiveData = MutableLiveData<Any?>()

    /** 请求失败时发出 */
    val errorLiveData = MutableLiveData<Throwable>()

    /** 主线程作用域，ViewModel 清除时取消 */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCleared() {
        super.onCleared()
        // After this, launch starts no new work, and coroutines already started by launch are
        // cancelled.
        scope.cancel()
    }

    /**
     * Main.immediate runs the block at once when already on the main thread, which is why
     * errorLiveData.value may be set directly.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            // Rethrown so that cancellation ends the coroutine quietly and is never posted as an
            // error.
            throw e
        } catch (e: Throwable) {
            // LiveData holds only the latest value, so after two quick failures observers may see
            // only the second.
            errorLiveData.value = e
        }
    }

    /**
     * Switches to IO and back. The caller resumes on the main thread with the result, or with the
     * thrown error, which launch then catches.
     */
    suspend fun <T> request(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    /**
     * Every service shares the gateway base url, and relative paths in the interface resolve
     * against gatewayUrl + "/".
     */
    fun <S> createService(service: Class<S>): S = retrofit.create(service)

    companion object {
        // Kotlin's lazy is synchronized by default, so this is built once even under concurrent
        // first use.
        private val retrofit: Retrofit by lazy {
            Retrofit.Builder()
                .baseUrl(ApiUrls.gatewayUrl + "/")
                .client(OkGo.getInstance().okHttpClient.newBuilder().addInterceptor { chain ->
                    // the user's token and uid, as the app's OkGo requests carry them (ApiTypes.prepare)
                    val headers = HttpHeaders()
                    // Runs for each request, so a token changed after login is picked up on the
                    // next call.
                    ApiTypes.prepare(null, null, headers, null, null)
                    val request = chain.request().newBuilder()
                    // header() replaces any same-named header the service method set.
                    headers.headersMap.forEach { (name, value) -> request.header(name, value) }
                    chain.proceed(request.build())
                }.build())
                .addConverterFactory(GsonConverter(Gson()))
                .build()
        }
    }

    /** JSON bodies through Gson, both ways. */
    private class GsonConverter(private val gson: Gson) : Converter.Factory() {
        /**
         * body.use closes the response body even when parsing throws.
         */
        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
            body.use { gson.fromJson<Any?>(it.charStream(), type) }
        }

        /**
         * Each request body is sent as UTF-8 JSON of the declared parameter type.
         */
        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<*, RequestBody> = Converter<Any?, RequestBody> { value ->
            RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), gson.toJson(value, type))
        }
    }
}
