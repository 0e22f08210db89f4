/*
 * Builder collects the editorial component and the sheet's module; build throws
 * IllegalStateException if either is missing. The resulting Component's inject sets an
 * ArticleActionsBottomSheet's module configuration, scheme service and user settings service from
 * the editorial component. It builds the sheet's view model through the module, using the
 * component's analytics manager, launch info helper and visibility helper.
 */
package unnamed

import fr.torralio.editorial.features.article.di.EditorialContentActionBottomSheetDialogModule

/**
 * Builds the injector of the article's settings sheet ([ArticleActionsBottomSheet]), written by
 * hand like the other editorial components: its tracker comes from the sheet's module, the rest
 * from the editorial component.
 */
class ActionBottomSheetDialogComponentBuilder {
    private var editorialComponent: AppComponent2? = null
    private var module: EditorialContentActionBottomSheetDialogModule? = null

    fun editorialComponent(editorialComponent: AppComponent2) = apply { this.editorialComponent = editorialComponent }

    fun editorialContentActionBottomSheetDialogModule(module: EditorialContentActionBottomSheetDialogModule) =
        apply { this.module = module }

    fun build() = Component(
        checkNotNull(editorialComponent) { "EditorialComponent must be set" },
        checkNotNull(module) { "EditorialContentActionBottomSheetDialogModule must be set" },
    )

    /**
     * The internal constructor means instances come from build, with both dependencies checked.
     */
    class Component internal constructor(
        private val component: AppComponent2,
        private val module: EditorialContentActionBottomSheetDialogModule,
    ) {
        fun inject(fragment: ArticleActionsBottomSheet) {
            fragment.lmdEditorialModuleConfiguration = component.getModuleConfiguration()
            fragment.lmdEditorialSchemeService = component.getEditorialSchemeService()
            // The user settings service is reached through editorialConfigModule, unlike the other
            // fields, which use the component's own getters.
            fragment.userSettingsService = component.editorialConfigModule.getUserSettingsService()
            fragment.viewModel = module.provideActionBottomSheetViewModel(
                component.getAnalyticsManager(), component.getAppLaunchInfoHelper(), component.getVisibilityHelper(),
            )
        }
    }
}
