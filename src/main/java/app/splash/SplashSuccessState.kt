/*
 * Splash state carrying the fetched config; toString prints Success(config=...).
 */
package app.splash

import com.garvalor.www.models.data.ConfigData

data class SplashSuccessState(val config: ConfigData) : SplashState() {

    override fun toString(): String = "Success(config=$config)"
}
