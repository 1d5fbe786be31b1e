package com.privivio.beast.ui.preview

/**
 * Base for the screens that preview a URI handed to them in their intent.
 */
abstract class BaseActivity<T : BaseActivityContract.Presenter> :
    com.privivio.beast.ui.BaseActivity<T>(), BaseActivityContract.View
