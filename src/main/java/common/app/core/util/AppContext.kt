/*
 * Gives the image base URL and the stored user to callers that reach it through getInstance.
 */
package common.app.core.util

import com.app.hongxinglin.App
import com.app.hongxinglin.ui.model.entity.UserInfoBean
import common.app.core.config.ApiConfig
import com.google.gson.Gson

object AppContext {
    /**
     * Returns the object itself, so getInstance() call chains work.
     */
    fun getInstance() = this

    fun getImageBaseUrl() = ApiConfig.getImageBaseUrl()

    /** Sign-in is not part of this app: the user it saved as JSON under "user", or an empty user. */
    fun getUserInfo(): UserInfoBean =
        Gson().fromJson(App.instance.getSharedPreferences("app", 0).getString("user", null), UserInfoBean::class.java)
            ?: UserInfoBean()
}
