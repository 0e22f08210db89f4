/*
 * Carries legacy app data over to DefaultStorageService in a single migrate() pass. The
 * version-code entry is migrated on every call. Everything else runs only while the injected
 * Resettable reports active. That branch deletes the stored configuration files and rewrites the
 * night-mode setting. It copies keys from the default and several named SharedPreferences files
 * into keys built from getKeyPrefix(), deletes two preference files, exports favorites to a file
 * and removes one storage key. Within migrate() itself, only the package-name lookup, the
 * configuration deletion and the night-mode rewrite are wrapped in try/catch.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import java.io.File
import javax.inject.Inject
import unnamed.Logger2 as AppLogger
import unnamed.Result2 as Result
import unnamed.ErrorInfo2 as ErrorInfo

/**
 * Dependencies arrive through constructor injection. appVersionTrackingService is read only for
 * its active flag, which gates most of the migration.
 */
class MigrationService @Inject constructor(
	private val context: Context,
	private val appVersionTrackingService: @JvmSuppressWildcards Resettable,
	private val confFileDataSource: FileConfigStorage<Configuration>,
	private val confSelector: ConfigurationManager,
	private val defaultStorageService: DefaultStorageService,
	private val favoritesLocalDatasource: FavoritesExporter
) : MigrationContract {

	@Suppress("NestedBlockDepth")
	@SuppressLint("ApplySharedPref", "BuildListAdds")
	override fun migrate() {
		val sharedVersionPrefs = "version_prefs"
		// The legacy file name is the package name plus .version_prefs, so package a.b gives
		// a.b.version_prefs. If the lookup throws NameNotFoundException, the bare version_prefs is
		// used instead.
		val sharedPrefFile = try {
			context.packageManager.getPackageInfo(context.packageName, 0).packageName + "." + sharedVersionPrefs
		} catch (e: PackageManager.NameNotFoundException) {
			AppLogger.e(e, "Could not get package name: ")
			sharedVersionPrefs
		}
		val foundationMigrationData = listOf<MigrationData<*>>(
			MigrationData(
				"last_version_code",
				"${defaultStorageService.getKeyPrefix()}.foundation.last_version_code",
				Long::class
			)
		)
		// Runs before the active check, so last_version_code is migrated on every call. It is read
		// as a Long and written under <prefix>.foundation.last_version_code.
		SharedPrefsMigration.migrate(context, defaultStorageService, foundationMigrationData, sharedPrefFile)

		// Every step below runs only while the active flag is true.
		if (appVersionTrackingService.active) {
			// suppression du fichier de conf sélectionné et des confs associées
			val selectedConfFile = confSelector.currentConfiguration
			val associatedConfsFile = confSelector.getSelectedConfigurations()
			try {
				// The associated configurations are deleted only when the selected file exists.
				// Any exception is caught, so the remaining steps still run.
				if (confFileDataSource.exists(selectedConfFile)) {
					File(selectedConfFile.path).delete()
					associatedConfsFile.forEach {
						val f = File(it.path)
						f.delete()
					}
				}
				Result.Success(true)
			} catch (e: Exception) {
				Result.Failure(ErrorInfo(12, "Can't remove conf"))
			}

			// NIGHT MODE
			// migrer preference_night_mode en string&&enum
			val settingsPreferences = context.getSharedPreferences("app_settings_prefs", Context.MODE_PRIVATE)
			// The old setting is an Int. It is rewritten in place as a ThemeMode name string
			// before the settings migration further down, which reads this key as a String.
			if (settingsPreferences.contains("preference_night_mode")) {
				try {
					// getInt throws if the key already holds a string, for example on a second
					// run. The catch logs the error and leaves the string untouched.
					val themeMode = settingsPreferences.getInt("preference_night_mode", -1)
					// 1 maps to LIGHT and 2 to DARK. Any other value, including the -1 default,
					// maps to SYSTEM.
					val themeModeEnum = when (themeMode) {
						1 -> ThemeMode.LIGHT
						2 -> ThemeMode.DARK
						else -> ThemeMode.SYSTEM
					}
					// commit() writes synchronously, so the new string is stored before later
					// steps read this file.
					settingsPreferences.edit().putString("preference_night_mode", themeModeEnum.name).commit()
				} catch (e: Exception) {
					AppLogger.e(e)
				}
			}

			// article history
			context.deleteSharedPreferences("read-history")

			// These keys live in the default SharedPreferences, so the loop below handles them
			// instead of SharedPrefsMigration.
			val listFullMigrationData = listOf(
				MigrationData(
					"com.courrierinternational.app.device_region_type",
					"${defaultStorageService.getKeyPrefix()}.foundation.device_region_type",
					String::class
				),
				MigrationData(
					"com.courrierinternational.app.device_region_code",
					"${defaultStorageService.getKeyPrefix()}.foundation.device_region_code",
					String::class
				),
				MigrationData(
					"ab_testing_id",
					"${defaultStorageService.getKeyPrefix()}.foundation.ab_testing_id",
					Int::class
				)
			)
			val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

			listFullMigrationData.forEach { migrationData: MigrationData<*> ->
				val oldData = migrationData.unwrap(defaultSharedPreferences)
				val oldKey = migrationData.oldKey
				// A non-null value returned by unwrap is written to the new key through
				// StorageWriter. A missing value is only logged.
				if (oldData != null) {
					val newKey = migrationData.newKey
					StorageWriter.write(defaultStorageService, newKey, oldData)
					AppLogger.d("Migrate $oldKey in DefaultSharedPref to $newKey in DefaultStorageService with value: $oldData")
				} else {
					AppLogger.d("Ignore $oldKey in DefaultSharedPref with value: $oldData")
				}
				// The old key is removed with a synchronous commit() whether or not a value was
				// found.
				defaultSharedPreferences.edit().remove(oldKey).commit()
				AppLogger.d("Remove $oldKey in DefaultSharedPref")
			}
			// Uses the same old key name as the foundation step, but reads it from the
			// configuration file as an Int.
			SharedPrefsMigration.migrate(context,
				defaultStorageService,
				listOf(
					MigrationData(
						"last_version_code",
						"${defaultStorageService.getKeyPrefix()}.configuration.last_version_code",
						Int::class
					)
				),
				"configuration"
			)

			// Each call passes the source file name, the old keys, the new prefixed keys and the
			// expected value types.
			SharedPrefsMigration.migrate(context,
				defaultStorageService,
				listOf(
					MigrationData(
						"last_conf_update",
						"${defaultStorageService.getKeyPrefix()}.configuration.last_conf_update",
						Long::class
					),
					MigrationData(
						"last_conf_success_status",
						"${defaultStorageService.getKeyPrefix()}.configuration.last_conf_success_status",
						Boolean::class
					),
					MigrationData(
						"current_conf",
						"${defaultStorageService.getKeyPrefix()}.configuration.current_conf",
						String::class
					),
					MigrationData(
						"first_launch_for_remove_conf",
						"${defaultStorageService.getKeyPrefix()}.configuration.first_launch_for_remove_conf",
						Boolean::class
					)
				),
				"CriConfPreferences"
			)

			// updateChecker (VersionChecker)
			SharedPrefsMigration.migrate(context,
				defaultStorageService,
				listOf(
					MigrationData(
						"last_displayed_incentive_to_update",
						"${defaultStorageService.getKeyPrefix()}.versionchecker.last_displayed_incentive_to_update",
						Long::class
					)
				),
				"forced_update_preferences"
			)

			// settings
			val previousSettingsPrefsMigration = listOf(
				MigrationData(
					oldKey = "preference_text_size_enable",
					newKey = "${defaultStorageService.getKeyPrefix()}.settings.preference_text_size_enable",
					clazz = Boolean::class
				),
				MigrationData(
					oldKey = "preference_text_size_class",
					newKey = "${defaultStorageService.getKeyPrefix()}.settings.preference_text_size_class",
					clazz = String::class
				),
				MigrationData(
					oldKey = "preference_night_mode",
					newKey = "${defaultStorageService.getKeyPrefix()}.settings.preference_night_mode",
					clazz = String::class
				)
			)
			// Runs after the night-mode rewrite, so preference_night_mode is expected to hold a
			// String here.
			SharedPrefsMigration.migrate(
				context = context,
				defaultStorageService = defaultStorageService,
				data = previousSettingsPrefsMigration,
				fromSharedPrefName = "app_settings_prefs"
			)

			SharedPrefsMigration.migrate(context,
				defaultStorageService,
				listOf(
					MigrationData(
						"cookies_service_key",
						"${defaultStorageService.getKeyPrefix()}.user.cookies_service_key",
						String::class
					)
				),
				"cookies_preferences"
			)

			// user
			SharedPrefsMigration.migrate(context,
				defaultStorageService,
				listOf(
					MigrationData(
						"com.courrierinternational.user.userInfo",
						"${defaultStorageService.getKeyPrefix()}.user.userInfo",
						String::class
					),
					MigrationData(
						"com.courrierinternational.user.lastLoginSuccessDate",
						"${defaultStorageService.getKeyPrefix()}.user.lastLoginSuccessDate",
						Long::class
					),
					MigrationData(
						"com.courrierinternational.user.lastReceiptCheckSuccessDate",
						"${defaultStorageService.getKeyPrefix()}.user.lastReceiptCheckSuccessDate",
						Long::class
					),
					MigrationData(
						"com.courrierinternational.user.lastReceiptCheckFailureDate",
						"${defaultStorageService.getKeyPrefix()}.user.lastReceiptCheckFailureDate",
						Long::class
					)
				),
				"CriUserDefaultPreferences"
			)

			// editorial
			SharedPrefsMigration.migrate(context,
				defaultStorageService,
				listOf(
					MigrationData<HashSet<*>>(
						"history",
						"${defaultStorageService.getKeyPrefix()}.editorial.history",
						HashSet::class
					)
				),
				"app_editorial_prefs"
			)
			SharedPrefsMigration.migrate(
				context,
				defaultStorageService,
				listOf(
					MigrationData<String>(
						"com.courrierinternational.editorial.lastTeaserAnalyticsData",
						"${defaultStorageService.getKeyPrefix()}.editorial.lastTeaserAnalyticsData",
						String::class
					),
					MigrationData<String>(
						"com.courrierinternational.editorial.lastTeaserDisplayDate",
						"${defaultStorageService.getKeyPrefix()}.editorial.lastTeaserDisplayDate",
						String::class
					)
				),
				"editorial_analytics_data_preferences"
			)
			// This file is deleted outright; none of its keys are migrated.
			context.deleteSharedPreferences("editorial_pager_customization")

			// app
			SharedPrefsMigration.migrate(context,
				defaultStorageService,
				listOf<MigrationData<*>>(
					MigrationData(
						"com.courrierinternational.Piano.optOut",
						"${defaultStorageService.getKeyPrefix()}.app.Piano.optOut",
						Boolean::class
					)
				),
				"piano"
			)
			// Mutable so that per-tab keys discovered at runtime can be appended before the single
			// migrate call.
			val appMigrationData: MutableList<MigrationData<*>> = mutableListOf(
				MigrationData(
					"launch_count",
					"${defaultStorageService.getKeyPrefix()}.app.launch_count",
					Long::class
				),
				MigrationData(
					"session_count",
					"${defaultStorageService.getKeyPrefix()}.app.session_count",
					Long::class
				),
				MigrationData(
					"app_close_date",
					"${defaultStorageService.getKeyPrefix()}.app.app_close_date",
					Long::class
				),
				MigrationData(
					"last_tab_id",
					"${defaultStorageService.getKeyPrefix()}.app.last_tab_id",
					String::class
				),
				MigrationData(
					"last_tab_analytics_identifier",
					"${defaultStorageService.getKeyPrefix()}.app.last_tab_analytics_identifier",
					String::class
				),
				MigrationData(
					"selected_tab_title",
					"${defaultStorageService.getKeyPrefix()}.app.selected_tab_title",
					String::class
				)
			)

			// Only keys starting with last_editorial_page_for_tab_pager are added, each as a
			// String under <prefix>.app.<key>. For example, last_editorial_page_for_tab_pager_3
			// becomes <prefix>.app.last_editorial_page_for_tab_pager_3. Other keys map to null,
			// and mapNotNull drops them.
			appMigrationData.addAll(
				context.getSharedPreferences("user_data_preferences", Context.MODE_PRIVATE)
					.getAll().mapNotNull {
						when {
							it.key.startsWith("last_editorial_page_for_tab_pager") -> {
								MigrationData(
									oldKey = it.key,
									newKey = "${defaultStorageService.getKeyPrefix()}.app.${it.key}",
									clazz = String::class
								)
							}
							else -> {
								null
							}
						}
					}
			)
			// The fixed app keys and the discovered per-tab keys all come from
			// user_data_preferences in this one call.
			SharedPrefsMigration.migrate(context, defaultStorageService, appMigrationData, "user_data_preferences")

			// Favorites are written to a file named favoritesIds in the app's files directory.
			val favoritesFile = File(context.filesDir, "favoritesIds")
			favoritesLocalDatasource.exportFavorites(favoritesFile)

			// This key is removed from the new storage, not migrated.
			defaultStorageService.remove("${defaultStorageService.getKeyPrefix()}.smartad.articles_count")
		}
	}
}
