/*
 * Declares an activity scope and the component that injects the video content activity. The
 * component depends on AppComponent for Retrofit and takes the page's view when it is built, so
 * the presenter can receive both.
 */
package common.app.core.di.component

import com.app.hongxinglin.ui.curriculum.activity.VideoContentActivity
import common.app.core.ui.contract.CurriculumDetailView
import common.mvp.core.di.component.AppComponent
import dagger.BindsInstance
import dagger.Component
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope

@ActivityScope
@Component(dependencies = [AppComponent::class])
interface VideoActivityComponent {
    fun inject(activity: VideoContentActivity)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder

        // Binds the given view as CurriculumDetailView, so constructor injection can supply it.
        @BindsInstance
        fun activity(view: CurriculumDetailView): Builder

        fun build(): VideoActivityComponent
    }
}
