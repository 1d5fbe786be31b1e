package com.privivio.beast

import com.privivio.beast.ui.GlideModule
import com.privivio.beast.ui.main.MainActivity
import dagger.Component
import javax.inject.Singleton

/**
 * The application's object graph; DaggerApplicationComponent is its generated implementation. The
 * scope covers the bindings that the generated code keeps as one instance.
 */
@Singleton
@Component(modules = [ApplicationModule::class, ApplicationModule.Declarations::class])
interface ApplicationComponent {
    fun inject(glideModule: GlideModule)

    fun inject(mainActivity: MainActivity)

    fun inject(injector: Injector)

    fun inject(activity: com.privivio.beast.ui.notification.settings.Activity)

    fun inject(activity: com.privivio.beast.ui.notification.list.Activity)

    fun inject(activity: com.privivio.beast.ui.preview.image.Activity)

    fun inject(activity: com.privivio.beast.ui.preview.video.Activity)

    fun inject(activity: com.privivio.beast.ui.privacyPolicy.Activity)
}
