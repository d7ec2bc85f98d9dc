package app.splash

import app.api.requests.FetchAppConfig

/** 通过仓库请求应用配置 */
class SplashRepositoryLoader(private val viewModel: SplashViewModel) : suspend () -> Any? {

    /**
     * Returns whatever safeApiCall yields, which may be null.
     */
    override suspend fun invoke(): Any? {
        val repository = viewModel.repository
        return repository.safeApiCall { FetchAppConfig(repository) }
    }
}
