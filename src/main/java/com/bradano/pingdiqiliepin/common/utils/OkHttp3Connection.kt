package com.bradano.pingdiqiliepin.common.utils

import com.liulishuo.filedownloader.connection.FileDownloadConnection
import com.liulishuo.filedownloader.util.FileDownloadHelper

import java.io.IOException
import java.io.InputStream

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * FileDownloader connection made with OkHttp, so the app's downloads use the client built in
 * BaseApplication (its timeouts and retry setting). Creator is handed to the updater as its
 * connection creator.
 */
class OkHttp3Connection(url: String, private val client: OkHttpClient) : FileDownloadConnection {
    private val requestBuilder: Request.Builder = Request.Builder().url(url)
    private var request: Request? = null
    private var response: Response? = null

    override fun addHeader(name: String, value: String) {
        requestBuilder.addHeader(name, value)
    }

    /** Range requests are added by FileDownloader itself, so no other resume mechanism is used. */
    override fun dispatchAddResumeOffset(etag: String, offset: Long): Boolean = false

    @Throws(IOException::class)
    override fun getInputStream(): InputStream =
            response?.body()?.byteStream() ?: throw IOException("Please invoke #execute first!")

    override fun getRequestHeaderFields(): Map<String, List<String>> =
            (request ?: requestBuilder.build()).headers().toMultimap()

    override fun getResponseHeaderFields(): Map<String, List<String>>? = response?.headers()?.toMultimap()

    override fun getResponseHeaderField(name: String): String? = response?.header(name)

    override fun setRequestMethod(method: String): Boolean {
        requestBuilder.method(method, null)
        return true
    }

    @Throws(IOException::class)
    override fun execute() {
        val built = requestBuilder.build()
        request = built
        response = client.newCall(built).execute()
    }

    @Throws(IOException::class)
    override fun getResponseCode(): Int =
            response?.code() ?: throw IllegalStateException("Please invoke #execute first!")

    override fun ending() {
        response?.body()?.close()
        request = null
        response = null
    }

    /** Makes connections from one OkHttpClient, built lazily from the given builder (or a default). */
    class Creator(private val builder: OkHttpClient.Builder?) : FileDownloadHelper.ConnectionCreator {
        private var client: OkHttpClient? = null

        @Throws(IOException::class)
        override fun create(url: String): FileDownloadConnection {
            val c = client ?: (builder ?: OkHttpClient.Builder()).build().also { client = it }
            return OkHttp3Connection(url, c)
        }
    }
}
