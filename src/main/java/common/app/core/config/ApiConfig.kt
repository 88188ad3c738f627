/*
 * Gives the API, web, image and video sign addresses. Each one comes from a JVM system property,
 * or from a fixed local default when the property is unset.
 */
package common.app.core.config

/** The server's addresses: system properties, by default the stand-in server on this machine. */
object ApiConfig {
    private const val LOCAL = "http://127.0.0.1:18080/"

    /**
     * Each getter reads its property again on every call, so a property set later, as ApiTest
     * does, applies to later calls.
     */
    fun getApiBaseUrl(): String = System.getProperty("hxl.api.url", LOCAL)

    fun getWebBaseUrl(): String = System.getProperty("hxl.web.url", LOCAL + "h5/")

    fun getImageBaseUrl(): String = System.getProperty("hxl.image.url", LOCAL + "img/")

    fun getVideoSignUrl(): String = System.getProperty("hxl.video.url", LOCAL + "video/psign")
}
