/*
 * Routes incoming app deeplinks and web universal links to screens. A deeplink's host picks the
 * destination, its path segments and query parameters fill in the details, and a shared
 * NavigationInfo built from the event carries the link text, the opening mode and the launch mode
 * to each screen. resolveUniversalLink tests a web link against regexes and URLs from the
 * configuration, one after another, and rewrites the first match into an app-scheme deeplink that
 * goes back through handleDeeplink. The helpers below the two entry points open editorial
 * templates, tabs and webview rubrics, and read the shared source and "with-settings" parameters.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerService
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.editorial.TemplateUrlId
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.configuration.ConfManager
import fr.torralio.editorial.EditorialElement
import fr.torralio.editorial.EditorialTemplateContent
import fr.torralio.foundation.illustration.ReusableIllustration
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.OpeningMode
import fr.torralio.foundation.navigation.data.FragmentRoute
import fr.torralio.foundation.navigation.data.ScreenTransition
import fr.torralio.fenteno.PaywallFentenoInfo
import java.util.regex.Pattern
import unnamed.UriRegexMatcher as UrlMatcher
import unnamed.PaywallType as FentenoPage

/**
 * Returns whether the deeplink was turned into navigation. Each host branch yields a Boolean, and
 * every early exit uses return@handling false, so a malformed or unsupported link counts as
 * unhandled rather than failing. Only then is the "fallback-deeplink" query parameter tried.
 */
fun NavigationControllerImpl.handleDeeplink(
    schemeEvent: SchemeEvent,
    confManager: ConfManager<Configuration>,
    navigationRuleController: NavigationRuleController,
    userInfoService: UserInfoService,
    activity: Activity?
): Boolean {
    // Both the host switch and the fallback lookup below read this URI, so it is taken once from
    // the event.
    val uri = schemeEvent.uri
    // Unhandled deeplinks still get a chance through the "fallback-deeplink" parameter below.
    val handled = run handling@{
        // The host compare is exact and case-sensitive, and several hosts map to the same branch.
        // Any host not listed falls to the else branch, which returns false.
        when (uri.host) {
            "a-la-une", "home" ->
                openTab(schemeEvent, "tab_a_la_une", navigationRuleController)

            "kiosque", "hebdo", "kiosk" ->
                openTab(schemeEvent, "tab_hebdo", navigationRuleController)

            "favoris", "favorites", "mon-courrier" ->
                openTab(schemeEvent, "tab_mon_courrier", navigationRuleController)

            "menu", "recherche", "search" ->
                openTab(schemeEvent, "tab_menu", navigationRuleController)

            "signup" -> {
                // The source is read before the login check because both outcomes need it for
                // their NavigationInfo.
                val source = getSourceParam(schemeEvent)
                val withSettings = hasWithSettings(uri)
                // A user who is already logged in has no use for sign-up, so the link is still
                // treated as handled but lands on settings.
                if (userInfoService.currentUser().isLoggedIn()) {
                    Logger2.forest.warn("Can't handle sign, user is already logged in. Redirect to settings.")
                    openSettings(buildNavigationInfo(schemeEvent, source))
                    true
                } else {
                    openSignUp(buildNavigationInfo(schemeEvent, source), withSettings)
                    true
                }
            }

            "login" -> {
                val source = getSourceParam(schemeEvent)
                val withSettings = hasWithSettings(uri)
                if (userInfoService.currentUser().isLoggedIn()) {
                    Logger2.forest.warn("Can't handle login, user is already logged in. Redirect to settings.")
                    openSettings(buildNavigationInfo(schemeEvent, source))
                    true
                } else {
                    openLogin(buildNavigationInfo(schemeEvent, source), withSettings)
                    true
                }
            }

            "rubrics-customization", "perso-rubriques" -> {
                val source = getSourceParam(schemeEvent)
                val navigationInfo = buildNavigationInfo(schemeEvent, source)
                // This key is the one under which the opened fragment receives its NavigationInfo;
                // the "ply" and "illustration" routes below pass theirs under the same key.
                val fragmentParameters = mapOf("lmd_navigation_controller_arg_navigation_info" to navigationInfo)
                val screenTransition = bottomSheetTransition()
                val activityName = MainActivity::class.java.name
                val fragmentName = MyRubricsFragment::class.java.name
                // The positional arguments are the host activity, the fragment class, a route
                // kind, the screen id "MY_RUBRICS", false, the argument map, null and the
                // transition. The other FragmentRoute constructions below follow the same layout.
                val route = FragmentRoute(
                    activityName,
                    fragmentName,
                    "FragmentRoute",
                    "MY_RUBRICS",
                    false,
                    fragmentParameters,
                    null,
                    screenTransition
                )
                // The launch flags come from buildNavigationInfo, so a push or a
                // "clear-navigation-stack=true" link opens this screen on a cleared stack.
                routeController.navigateToFragment(route, navigationInfo.launchFlags, true)
                true
            }

            "article", "element" -> {
                val source = getSourceParam(schemeEvent)
                // Only the form with no path segments and an "id" query parameter is accepted
                // here.
                val path = uri.pathSegments ?: return@handling false
                // A link such as <scheme>://article/123 has a segment and is rejected, which
                // leaves it to the fallback deeplink.
                if (path.isNotEmpty()) {
                    false
                } else {
                    // The optional comma-separated list gives the pager its neighbouring articles.
                    // It is made mutable so the requested id can be inserted into it.
                    val pageIdsList = uri.getQueryParameter("pager-ids-list")?.split(",")?.toMutableList()
                        ?: mutableListOf()
                    val articleId = uri.getQueryParameter("id") ?: return@handling false
                    // The requested article always ends up in the pager. With pager-ids-list=a,b,c
                    // and id=d the list becomes d,a,b,c; with id=b it stays a,b,c and is not
                    // duplicated.
                    if (!pageIdsList.contains(articleId)) pageIdsList.add(0, articleId)
                    // Each id is URI-encoded before it becomes the element id and the template
                    // "id" parameter, so "a b" turns into "a%20b". The articleId handed to the
                    // pager below is not encoded.
                    val elements = pageIdsList.map {
                        val id = Uri.encode(it)
                        EditorialElement(
                            id,
                            null,
                            EditorialTemplateContent(
                                TemplateUrlId.ELEMENT.templateName,
                                hashMapOf("id" to id)
                            )
                        )
                    }
                    // The pager receives the complete list together with the raw requested id.
                    openArticlePager(elements, articleId, buildNavigationInfo(schemeEvent, source))
                    true
                }
            }

            "news" -> {
                val source = getSourceParam(schemeEvent)
                val path = uri.pathSegments ?: return@handling false
                // Only <scheme>://news/article/<id> is accepted. The first segment must be exactly
                // "article" and the second one is the id.
                if (path.getOrNull(0) != "article") return@handling false
                // A path that stops at "article" has no second segment, so getOrNull gives null
                // and the link counts as unhandled.
                val articleId = path.getOrNull(1) ?: return@handling false
                openArticlePager(
                    mutableListOf(
                        EditorialElement(
                            articleId,
                            null,
                            EditorialTemplateContent(
                                TemplateUrlId.ELEMENT.templateName,
                                hashMapOf("id" to articleId)
                            )
                        )
                    ),
                    articleId,
                    buildNavigationInfo(schemeEvent, source)
                )
                true
            }

            "rubric", "rubrique" -> {
                val path = uri.pathSegments ?: return@handling false
                val source = getSourceParam(schemeEvent)
                // Only the first segment is used as the rubric id; any further segments are
                // ignored.
                val rubricId = path.getOrNull(0) ?: return@handling false
                // The title is optional and is passed as null when absent.
                val title = uri.getQueryParameter("title")
                val elements = mutableListOf(
                    EditorialElement(
                        rubricId,
                        null,
                        EditorialTemplateContent(
                            TemplateUrlId.RUBRIC.templateName,
                            hashMapOf("id" to rubricId)
                        )
                    )
                )
                openRubric(title, elements, rubricId, buildNavigationInfo(schemeEvent, source))
                true
            }

            "live" -> {
                val path = uri.pathSegments ?: return@handling false
                // Exactly one segment is required. <scheme>://live/abc opens the live element
                // "abc", while a bare "live" or "live/a/b" is rejected.
                if (path.size != 1) return@handling false
                val fragId = path[0] ?: return@handling false
                val elements = listOf(
                    EditorialElement(
                        fragId,
                        null,
                        EditorialTemplateContent(
                            TemplateUrlId.LIVE.templateName,
                            hashMapOf("id" to fragId)
                        )
                    )
                )
                // No selected article id is given, because the pager holds only this one live
                // element.
                openArticlePager(elements, null, buildNavigationInfo(schemeEvent, getSourceParam(schemeEvent)))
                true
            }

            "tous-les-articles", "all-articles" -> {
                val path = uri.pathSegments ?: return@handling false
                if (path.size != 1) return@handling false
                val category = path[0] ?: return@handling false
                // The configured template is read only to require that it exists. When the
                // configuration lacks it, the link is left unhandled so the fallback can apply.
                // The same gate is used by the branches below.
                confManager.getConf().application?.urlTemplates?.allArticles ?: return@handling false
                // The category segment acts both as the element id and as the template's "type"
                // parameter.
                openEditorialTemplate(schemeEvent, TemplateUrlId.ALL_ARTICLES, category, hashMapOf("type" to category))
                true
            }

            "expat" -> {
                val path = uri.pathSegments ?: return@handling false
                if (path.size != 1) return@handling false
                val countrySlug = path[0] ?: return@handling false
                confManager.getConf().application?.urlTemplates?.expat ?: return@handling false
                openEditorialTemplate(schemeEvent, TemplateUrlId.EXPAT, countrySlug, hashMapOf("id" to countrySlug))
                true
            }

            "pays", "countries" -> {
                val path = uri.pathSegments ?: return@handling false
                // The countries page takes no path at all, so any segment makes the link
                // unhandled.
                if (path.size != 0) return@handling false
                confManager.getConf().application?.urls?.countries ?: return@handling false
                openEditorialTemplate(schemeEvent, TemplateUrlId.COUNTRIES_STATIC, "pays", emptyMap())
                true
            }

            "sources" -> {
                val path = uri.pathSegments ?: return@handling false
                // The number of segments picks the page. No segments opens the sources list, one
                // segment "pays" or "countries" opens the countries list, and two segments open a
                // single country.
                when {
                    path.isEmpty() -> {
                        confManager.getConf().application?.urls?.sources ?: return@handling false
                        openEditorialTemplate(schemeEvent, TemplateUrlId.SOURCES_STATIC, "sources", emptyMap())
                        true
                    }

                    // A single segment other than "pays" or "countries", such as sources/xyz, is
                    // rejected.
                    path.size == 1 ->
                        if (path[0] != null && (path[0] == "pays" || path[0] == "countries")) {
                            confManager.getConf().application?.urls?.sourcesCountries ?: return@handling false
                            openEditorialTemplate(schemeEvent, TemplateUrlId.SOURCES_COUNTRIES_STATIC, "sources/pays", emptyMap())
                            true
                        } else {
                            false
                        }

                    // For sources/pays/xyz the second segment "xyz" becomes the element id and the
                    // "id" parameter of the country template.
                    path.size == 2 && (path[0] != null && (path[0] == "pays" || path[0] == "countries")) ->
                        if (path[1] != null) {
                            confManager.getConf().application?.urlTemplates?.sourcesCountry ?: return@handling false
                            openEditorialTemplate(schemeEvent, TemplateUrlId.SOURCES_COUNTRY, path[1]!!, hashMapOf("id" to path[1]))
                            true
                        } else {
                            false
                        }

                    else -> false
                }
            }

            "source" -> {
                val path = uri.pathSegments ?: return@handling false
                if (path.size != 1) return@handling false
                val sourceId = path[0] ?: return@handling false
                confManager.getConf().application?.urlTemplates?.source ?: return@handling false
                openEditorialTemplate(schemeEvent, TemplateUrlId.SOURCE, sourceId, hashMapOf("id" to sourceId))
                true
            }

            "stories" -> {
                val path = uri.pathSegments ?: return@handling false
                if (path.size != 0) return@handling false
                confManager.getConf().application?.urls?.stories ?: return@handling false
                // Unlike the plain editorial pages, stories go through openWebviewRubric, which
                // first tries a dedicated tab or route.
                openWebviewRubric(schemeEvent, TemplateUrlId.STORIES_STATIC, "stories", emptyMap(), navigationRuleController)
                true
            }

            "weekend" -> {
                val path = uri.pathSegments ?: return@handling false
                when {
                    path.size == 0 -> {
                        confManager.getConf().application?.urls?.weekend ?: return@handling false
                        openWebviewRubric(schemeEvent, TemplateUrlId.WEEKEND_STATIC, "weekend", emptyMap(), navigationRuleController)
                        true
                    }

                    // One segment names a specific edition. It needs the weekend URL template,
                    // whereas the bare host needs the weekend URL.
                    path.size == 1 ->
                        if (path[0] != null) {
                            confManager.getConf().application?.urlTemplates?.weekend ?: return@handling false
                            // The anchor is forwarded only when it is present and non-empty, so
                            // the template parameters hold just "id" otherwise.
                            val anchor = uri.getQueryParameter("anchor")
                            val fragId = path[0]!!
                            // The map is typed Map<String, Any> so that the optional anchor can be
                            // added to it after it is built.
                            openEditorialTemplate(schemeEvent, TemplateUrlId.WEEKEND, fragId, hashMapOf<String, Any>("id" to fragId).apply {
                                if (anchor != null && anchor.isNotEmpty()) put("anchor", anchor)
                            })
                            true
                        } else {
                            false
                        }

                    else -> false
                }
            }

            "reveil" -> {
                val path = uri.pathSegments ?: return@handling false
                when {
                    path.size == 0 -> {
                        confManager.getConf().application?.urls?.reveil ?: return@handling false
                        // This mirrors the weekend branch: with no segment the dedicated reveil
                        // screen is tried first, and one segment opens a dated edition with an
                        // optional anchor.
                        openWebviewRubric(schemeEvent, TemplateUrlId.REVEIL_STATIC, "reveil", emptyMap(), navigationRuleController)
                        true
                    }

                    path.size == 1 ->
                        if (path[0] != null) {
                            confManager.getConf().application?.urlTemplates?.reveil ?: return@handling false
                            val anchor = uri.getQueryParameter("anchor")
                            val fragId = path[0]!!
                            openEditorialTemplate(schemeEvent, TemplateUrlId.REVEIL, fragId, hashMapOf<String, Any>("id" to fragId).apply {
                                if (anchor != null && anchor.isNotEmpty()) put("anchor", anchor)
                            })
                            true
                        } else {
                            false
                        }

                    else -> false
                }
            }

            "horoscope" -> {
                val path = uri.pathSegments ?: return@handling false
                when {
                    path.size == 0 -> {
                        confManager.getConf().application?.urls?.horoscope ?: return@handling false
                        openEditorialTemplate(schemeEvent, TemplateUrlId.HOROSCOPE_STATIC, "horoscope", emptyMap())
                        true
                    }

                    path.size == 1 ->
                        if (path[0] != null) {
                            // One segment is treated as a date slug, two segments as a slug
                            // followed by a sign, and each form needs its own configured template.
                            confManager.getConf().application?.urlTemplates?.horoscopeDate ?: return@handling false
                            val fragId = path[0]!!
                            openEditorialTemplate(schemeEvent, TemplateUrlId.HOROSCOPE_DATE, fragId, hashMapOf("slug" to fragId))
                            true
                        } else {
                            false
                        }

                    // For horoscope/s1/s2 the element id becomes "s1/s2" and the template receives
                    // slug=s1 and sign=s2.
                    path.size == 2 && (path[0] != null && path[1] != null) -> {
                        confManager.getConf().application?.urlTemplates?.horoscopeSign ?: return@handling false
                        val sign = "${path[0]}/${path[1]}"
                        openEditorialTemplate(schemeEvent, TemplateUrlId.HOROSCOPE_SIGN, sign, hashMapOf("slug" to path[0]!!, "sign" to path[1]!!))
                        true
                    }

                    else -> false
                }
            }

            "depeches" -> {
                val path = uri.pathSegments ?: return@handling false
                if (path.size != 0) return@handling false
                confManager.getConf().application?.urls?.depeches ?: return@handling false
                openEditorialTemplate(schemeEvent, TemplateUrlId.DEPECHES_STATIC, "depeches", emptyMap())
                true
            }

            "notifications" -> {
                val source = getSourceParam(schemeEvent)
                // Settings are opened first so that the notification screen sits on top of them
                // when "with-settings" is set.
                if (hasWithSettings(uri)) {
                    openSettings(buildNavigationInfo(schemeEvent, source))
                }
                // Here the result of openNotificationSettings, not a constant true, decides
                // whether the link counts as handled.
                openNotificationSettings(activity)
            }

            "reglages", "settings" -> {
                val source = getSourceParam(schemeEvent)
                openSettings(buildNavigationInfo(schemeEvent, source))
                true
            }

            "text-size" -> {
                val source = getSourceParam(schemeEvent)
                val withSettings = hasWithSettings(uri)
                openTextSizeSettings(buildNavigationInfo(schemeEvent, source), withSettings)
                true
            }

            "support" -> {
                val source = getSourceParam(schemeEvent)
                val withSettings = hasWithSettings(uri)
                sendContactEmail(activity, buildNavigationInfo(schemeEvent, source), withSettings)
                true
            }

            "lost-password" -> {
                val source = getSourceParam(schemeEvent)
                val withSettings = hasWithSettings(uri)
                // The whole deeplink URI is passed on, so the lost-password screen can read its
                // own query parameters.
                openLostPassword(uri, buildNavigationInfo(schemeEvent, source), withSettings)
                true
            }

            "reset-password" -> {
                val source = getSourceParam(schemeEvent)
                val withSettings = hasWithSettings(uri)
                val originUrl = uri.getQueryParameter("origin-url")
                // The "origin-url" parameter is the web address to continue with, so it, and not
                // the deeplink itself, is parsed and handed on.
                openResetPassword(Uri.parse(originUrl ?: ""), buildNavigationInfo(schemeEvent, source), withSettings)
                true
            }

            "change-password" -> {
                val source = getSourceParam(schemeEvent)
                val withSettings = hasWithSettings(uri)
                // Changing the password needs a logged-in user, which is the reverse of the
                // sign-up and login checks above.
                if (!userInfoService.currentUser().isLoggedIn()) {
                    Logger2.forest.warn("Can't handle change password, user is not logged in. Redirect to settings.")
                    openSettings(buildNavigationInfo(schemeEvent, source))
                    true
                } else {
                    openChangePassword(buildNavigationInfo(schemeEvent, source), withSettings)
                    true
                }
            }

            "faq" -> {
                val source = getSourceParam(schemeEvent)
                val withSettings = hasWithSettings(uri)
                // As with notifications, the handled result is whatever openFaq returns.
                openFaq(activity, buildNavigationInfo(schemeEvent, source), withSettings)
            }

            "subscription" -> {
                val source = getSourceParam(schemeEvent)
                val withSettings = hasWithSettings(uri)
                // No extra subscription argument is given, so only the navigation info and the
                // settings flag reach the subscription screen.
                openSubscriptionDeeplink(activity, buildNavigationInfo(schemeEvent, source), null, withSettings)
                true
            }

            "ply" -> {
                val source = getSourceParam(schemeEvent)
                val path = uri.path
                val surfaceInfo = path?.let {
                    // Both patterns allow an optional id made of letters, digits, "-" or "_" and
                    // an optional trailing slash. /presentations gives no id, and
                    // /presentations/abc-1/ gives "abc-1".
                    val presentationPattern = "^/presentations(?:/([a-zA-Z0-9-_]+))?/?$".toRegex()
                    val placementPattern = "^/placements(?:/([a-zA-Z0-9-_]+))?/?$".toRegex()
                    val presentationMatch = presentationPattern.matchEntire(it)
                    val placementMatch = placementPattern.matchEntire(it)
                    // Presentations are tested first. A path matching neither pattern, such as
                    // /offers, leaves surfaceInfo null and the link unhandled.
                    when {
                        presentationMatch != null -> PaywallFentenoInfo(
                            FentenoPage.PRESENTATIONS,
                            presentationMatch.groups[1]?.value
                        )

                        placementMatch != null -> PaywallFentenoInfo(
                            FentenoPage.PLACEMENTS,
                            placementMatch.groups[1]?.value
                        )

                        else -> null
                    }
                }
                if (surfaceInfo != null) {
                    val navigationInfo = buildNavigationInfo(schemeEvent, source)
                    // When shouldShowSubscriptionWall is true, the redirect wall opens instead of
                    // the requested surface, but the link still counts as handled.
                    if (shouldShowSubscriptionWall) {
                        openRedirectWall(navigationInfo)
                        true
                    } else {
                        // The fragment gets both the navigation info and the matched page type
                        // with its optional id.
                        val fragmentParameters = mapOf(
                            "lmd_navigation_controller_arg_navigation_info" to navigationInfo,
                            "fenteno_fragment.arg_paywall_fenteno_info" to surfaceInfo
                        )
                        val screenTransition = bottomSheetTransition()
                        val activityName = MainActivity::class.java.name
                        val fragmentName = FentenoFragment::class.java.name
                        val route = FragmentRoute(
                            activityName,
                            fragmentName,
                            "FragmentRoute",
                            "SUBSCRIPTION",
                            false,
                            fragmentParameters,
                            null,
                            screenTransition
                        )
                        routeController.navigateToFragment(route, navigationInfo.launchFlags, true)
                        true
                    }
                } else {
                    false
                }
            }

            "app-theme" -> {
                val source = getSourceParam(schemeEvent)
                val withSettings = hasWithSettings(uri)
                openAppTheme(buildNavigationInfo(schemeEvent, source), withSettings)
                true
            }

            "magazine" -> {
                // Both ids must be present and parse as Int, otherwise the link is unhandled
                // before anything is opened.
                val packageId = uri.getQueryParameter("package-id")?.toIntOrNull()
                    ?: return@handling false
                val publicationId = uri.getQueryParameter("publication-id")?.toIntOrNull()
                    ?: return@handling false
                val source = getSourceParam(schemeEvent)
                val regionToken = uri.getQueryParameter("region-token")
                // Access control applies unless the parameter is present and converts to true; an
                // absent or unconvertible value gives false.
                val mustIgnoreAccessControl = uri.getQueryParameter("ignore-access-control")
                    ?.let { it.toBooleanOrNull() }
                    ?: false
                val navigationInfo = buildNavigationInfo(schemeEvent, source)
                // A guest is sent to the authentication bottom sheet with the "open_magazine"
                // context instead of the magazine. The link still counts as handled.
                if (!mustIgnoreAccessControl && !this.userInfoService.currentUser().isLoggedIn()) {
                    openAuthenticationBottomSheet("open_magazine", null, navigationInfo)
                    true
                } else {
                    // Opening the magazine itself is left to magazineService, which receives both
                    // ids and the optional region token.
                    magazineService.onEvent(packageId, publicationId, regionToken)
                    true
                }
            }

            "open-url", "webview", "browser" -> {
                val url = uri.getQueryParameter("url") ?: return@handling false
                val browserMode = uri.getQueryParameter("mode")
                val disableLinksInterceptionString = uri.getQueryParameter("disable-links-interception") ?: ""
                // Only the exact strings "1" and "true" turn link interception off; "TRUE" or
                // "yes" leave it on.
                val disableLinksInterception = disableLinksInterceptionString == "1" || disableLinksInterceptionString == "true"
                val source = getSourceParam(schemeEvent)
                val internalDomains = confManager.getConf().customBrowser?.internalDomains
                // An explicit "mode" is matched against each BrowserMode's modeStr. An unknown
                // mode string falls back to the external browser, while an absent mode is resolved
                // from the URL's host.
                val mode = browserMode?.let { modeStr ->
                    BrowserMode.entries.firstOrNull { it.modeStr == modeStr }
                        ?: BrowserMode.EXTERNAL_BROWSER
                } ?: try {
                    when {
                        // Hosts listed in the configured internal domains open in the custom
                        // browser and all others in the internal browser. A parsing or matching
                        // error also gives the internal browser.
                        UrlMatcher.matchesHost(Uri.parse(url), internalDomains) -> BrowserMode.CUSTOM_BROWSER
                        else -> BrowserMode.INTERNAL_BROWSER
                    }
                } catch (e: Exception) {
                    Logger2.forest.error(e, "Unresolved openUrl mode.")
                    BrowserMode.INTERNAL_BROWSER
                }
                // The handled result is whatever openUrl returns.
                openUrl(url, activity, mode, disableLinksInterception, buildNavigationInfo(schemeEvent, source))
            }

            "illustration" -> {
                val illustrationUrl = uri.getQueryParameter("url")
                val ratio = uri.getQueryParameter("ratio")?.toFloatOrNull()
                val maxWidth = uri.getQueryParameter("max_width")?.toFloatOrNull()
                val maxHeight = uri.getQueryParameter("max_height")?.toFloatOrNull()
                val title = uri.getQueryParameter("title")
                val caption = uri.getQueryParameter("caption")
                val credits = uri.getQueryParameter("credits")
                val source = getSourceParam(schemeEvent)
                // The URL and the three numeric values are mandatory. A value that does not parse
                // as a Float, such as ratio=wide, counts as missing, while title, caption and
                // credits may be null.
                if (illustrationUrl != null && ratio != null && maxWidth != null && maxHeight != null) {
                    Logger2.forest.info("Deeplink illustration handled $uri")
                    // The same illustration URL fills both URL fields of the ReusableIllustration.
                    val illustration = ReusableIllustration(
                        null,
                        illustrationUrl,
                        illustrationUrl,
                        maxWidth,
                        maxHeight,
                        ratio,
                        title,
                        caption,
                        credits
                    )
                    val navigationInfo = buildNavigationInfo(schemeEvent, source)
                    val fragmentParameters = mapOf(
                        "illustration" to illustration,
                        "lmd_navigation_controller_arg_navigation_info" to navigationInfo
                    )
                    val screenTransition = bottomSheetTransition()
                    val activityName = MainActivity::class.java.name
                    val fragmentName = FullscreenIllustrationFragment::class.java.name
                    val route = FragmentRoute(
                        activityName,
                        fragmentName,
                        "FragmentRoute",
                        "FULLSCREEN_ILLUSTRATION",
                        false,
                        fragmentParameters,
                        null,
                        screenTransition
                    )
                    routeController.navigateToFragment(route, navigationInfo.launchFlags, true)
                    true
                } else {
                    Logger2.forest.warn("Deeplink illustration not handled, missing required parameters $uri")
                    false
                }
            }

            "account" -> {
                val source = getSourceParam(schemeEvent)
                // The account page needs a logged-in user. A guest is redirected to settings,
                // which still counts as handled.
                if (!userInfoService.currentUser().isLoggedIn()) {
                    Logger2.forest.warn("Can't handle open account, user is not logged in. Redirect to settings.")
                    openSettings(buildNavigationInfo(schemeEvent, source))
                    true
                } else {
                    // Without a configured web account URL the link is unhandled, so a fallback
                    // deeplink can still take over.
                    val url = confManager.getConf().user?.urls?.webAccount
                    if (url == null) {
                        Logger2.forest.warn("Activity is null can't open the uri $uri")
                        false
                    } else {
                        openCustomBrowser(Uri.parse(url), buildNavigationInfo(schemeEvent, source), false)
                        true
                    }
                }
            }

            else -> false
        }
    }
    // A handled link returns at once. Otherwise the fallback is tried, and the result stays false
    // when it is absent or has no handler.
    return if (handled.not()) {
        val fallback = uri.getQueryParameter("fallback-deeplink")
        if (fallback == null) {
            handled
        } else {
            val fallbackUri = Uri.parse(fallback)
            val intent = Intent(Intent.ACTION_VIEW, fallbackUri)
            // The view intent is limited to the package of the given activity, so the fallback is
            // meant to be opened by this app rather than by an outside app.
            intent.setPackage(activity?.packageName)
            try {
                activity?.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                Logger2.forest.warn("No handler for fallback deeplink $fallbackUri")
                handled
            }
        }
    } else handled
}
/**
 * Turns an http(s) universal link into one app deeplink. Each configured pattern is tried in a
 * fixed order: lost password, reset password, stories, weekend, reveil, live, web account, web
 * newsletters, the attribution link, then article, and otherwise a generic open-url. Each step
 * after reset password is chained through ?: run, so once a pattern produces a URI the later
 * patterns are skipped, even if handleDeeplink then returns false. Every rewritten event copies
 * the source, opening mode, push and app-launch flags of the original.
 */
fun NavigationControllerImpl.resolveUniversalLink(
    schemeEvent: SchemeEvent,
    schemeHelper: SchemeHelper,
    confManager: ConfManager<Configuration>,
    navigationRuleController: NavigationRuleController,
    userInfoService: UserInfoService,
    appsFlyerDeeplinkHelper: AppsFlyerDeeplinkHelper,
    appsFlyerService: AppsFlyerService,
    activity: Activity?
): Boolean {
    // These values are computed once because both password branches use them directly, without a
    // rewritten deeplink.
    val source = getSourceParam(schemeEvent)
    val uri = schemeEvent.uri
    val withSettings = hasWithSettings(uri)
    val navigationInfo = buildNavigationInfo(schemeEvent, source)
    // A missing regex is passed through as null, and the outcome then depends on what matchesUri
    // returns for a null pattern.
    val passwordLostRegex = confManager.getConf().application?.universalLinks?.passwordLostRegex
    return if (UrlMatcher.matchesUri(uri, passwordLostRegex)) {
        openLostPassword(uri, navigationInfo, withSettings)
        true
    } else {
        val passwordResetRegex = confManager.getConf().application?.universalLinks?.passwordResetRegex
        if (UrlMatcher.matchesUri(uri, passwordResetRegex)) {
            // Unlike the deeplink "reset-password" host, which parses its "origin-url" parameter,
            // this branch hands over the web link itself.
            openResetPassword(uri, navigationInfo, withSettings)
            true
        } else {
            val storiesUrl = confManager.getConf().application?.universalLinks?.storiesPageRegex
            val scheme = schemeHelper.defaultScheme
            // A link matching the stories pattern becomes <scheme>://stories?origin-url=<link>, so
            // it ends in the "stories" deeplink branch.
            val securedUri = storiesUrl?.let { stories ->
                uri.toString().takeIf { UrlMatcher.matchesRegex(it, stories, true) }
            }?.let { Uri.parse("$scheme://stories").buildUpon().appendQueryParameter("origin-url", uri.toString()).build() }
            // The rewritten URI replaces the original in a new event, and all other event fields
            // are copied unchanged.
            securedUri?.let { secureUri ->
                handleDeeplink(
                    SchemeEvent(
                        uri = secureUri,
                        source = schemeEvent.source,
                        hasOpeningMode = schemeEvent.hasOpeningMode,
                        isPush = schemeEvent.isPush,
                        isAppLaunch = schemeEvent.isAppLaunch,
                    ),
                    confManager,
                    navigationRuleController,
                    userInfoService,
                    activity
                )
            } ?: run {
                val weekendUrl = confManager.getConf().application?.universalLinks?.weekendRegex
                val securedWeekendUri = weekendUrl?.let {
                    try {
                        // The pattern is compiled on every call and matched case-insensitively.
                        // find accepts a match anywhere in the link, not only across the whole
                        // text.
                        val pattern = Pattern.compile(weekendUrl, Pattern.CASE_INSENSITIVE)
                        val matcher = pattern.matcher(uri.toString())
                        when {
                            matcher.find() -> {
                                // The pattern must define groups named "date" and "anchor". Java
                                // throws when a named group is missing, and the catch below then
                                // turns that into null, which moves on to the next pattern.
                                val date = matcher.group("date")
                                val anchor = matcher.group("anchor")
                                // with returns the last expression, so the Uri produced by build()
                                // becomes securedWeekendUri.
                                with(Uri.Builder()) {
                                    scheme(scheme)
                                    authority("weekend")
                                    date?.let {
                                        // Because an authority is set, Uri.Builder makes the path
                                        // absolute. A "date" group of "x1" with anchor "top" gives
                                        // <scheme>://weekend/x1?anchor=top&origin-url=<link>,
                                        // which has one path segment and reaches the dated weekend
                                        // branch.
                                        path(date)
                                        // The anchor is added only together with a date. Without a
                                        // date there are no path segments, so the bare weekend
                                        // screen opens and the anchor is dropped.
                                        anchor?.let { appendQueryParameter("anchor", anchor) }
                                    }
                                    // The original web link always travels along as "origin-url".
                                    appendQueryParameter("origin-url", uri.toString()).build()
                                }
                            }
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger2.forest.error(e)
                        null
                    }
                }
                securedWeekendUri?.let { weekendSecuredUri ->
                    handleDeeplink(
                        SchemeEvent(
                            uri = weekendSecuredUri,
                            source = schemeEvent.source,
                            hasOpeningMode = schemeEvent.hasOpeningMode,
                            isPush = schemeEvent.isPush,
                            isAppLaunch = schemeEvent.isAppLaunch,
                        ),
                        confManager,
                        navigationRuleController,
                        userInfoService,
                        activity
                    )
                } ?: run {
                    // This is the same date and anchor rewrite as for weekend, aimed at the
                    // "reveil" host, and it applies only when no earlier pattern matched.
                    val reveilUrl = confManager.getConf().application?.universalLinks?.reveilRegex
                    val securedReveilUri = reveilUrl?.let {
                        try {
                            val pattern = Pattern.compile(reveilUrl, Pattern.CASE_INSENSITIVE)
                            val matcher = pattern.matcher(uri.toString())
                            when {
                                matcher.find() -> {
                                    val date = matcher.group("date")
                                    val anchor = matcher.group("anchor")
                                    with(Uri.Builder()) {
                                        scheme(scheme)
                                        authority("reveil")
                                        date?.let {
                                            path(date)
                                            anchor?.let { appendQueryParameter("anchor", anchor) }
                                        }
                                        appendQueryParameter("origin-url", uri.toString()).build()
                                    }
                                }
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger2.forest.error(e)
                            null
                        }
                    }
                    securedReveilUri?.let { reveilSecuredUri ->
                        handleDeeplink(
                            SchemeEvent(
                                uri = reveilSecuredUri,
                                source = schemeEvent.source,
                                hasOpeningMode = schemeEvent.hasOpeningMode,
                                isPush = schemeEvent.isPush,
                                isAppLaunch = schemeEvent.isAppLaunch,
                            ),
                            confManager,
                            navigationRuleController,
                            userInfoService,
                            activity
                        )
                    } ?: run {
                        // A live link needs a named group "id"; a null group yields
                        // <scheme>://live with no segment, which the live branch rejects.
                        val liveUrl = confManager.getConf().application?.universalLinks?.liveRegex
                        val securedLiveUri = liveUrl?.let {
                            try {
                                val pattern = Pattern.compile(liveUrl, Pattern.CASE_INSENSITIVE)
                                val matcher = pattern.matcher(uri.toString())
                                when {
                                    matcher.find() -> {
                                        val id = matcher.group("id")
                                        with(Uri.Builder()) {
                                            scheme(scheme)
                                            authority("live")
                                            id?.let { path(id) }
                                            appendQueryParameter("origin-url", uri.toString()).build()
                                        }
                                    }
                                    else -> null
                                }
                            } catch (e: Exception) {
                                Logger2.forest.error(e)
                                null
                            }
                        }
                        securedLiveUri?.let { liveSecuredUri ->
                            handleDeeplink(
                                SchemeEvent(
                                    uri = liveSecuredUri,
                                    source = schemeEvent.source,
                                    hasOpeningMode = schemeEvent.hasOpeningMode,
                                    isPush = schemeEvent.isPush,
                                    isAppLaunch = schemeEvent.isAppLaunch,
                                ),
                                confManager,
                                navigationRuleController,
                                userInfoService,
                                activity
                            )
                        } ?: run {
                            // The configured account URL is quoted with Pattern.quote, so it is
                            // matched as literal text and not as a regex.
                            val webAccount = confManager.getConf().user?.urls?.webAccount?.let {
                                Pattern.quote(it)
                            }
                            val securedWebAccountUri =
                                webAccount?.takeIf { UrlMatcher.matchesUri(uri, it) }?.let {
                                    // The return is non-local, since let is inline: if no open-url
                                    // URI can be built, resolveUniversalLink returns false at once
                                    // instead of trying the later patterns.
                                    schemeHelper.buildOpenUrl(uri, BrowserMode.CUSTOM_BROWSER) ?: return false
                                }
                            securedWebAccountUri?.let { webAccountSecuredUri ->
                                handleDeeplink(
                                    schemeEvent = SchemeEvent(
                                        uri = webAccountSecuredUri,
                                        source = schemeEvent.source,
                                        hasOpeningMode = schemeEvent.hasOpeningMode,
                                        isPush = schemeEvent.isPush,
                                        isAppLaunch = schemeEvent.isAppLaunch,
                                    ),
                                    confManager,
                                    navigationRuleController,
                                    userInfoService,
                                    activity
                                )
                            } ?: run {
                                val webNewslettersUrl =
                                    confManager.getConf().user?.urls?.webNewsletters?.let {
                                        // The newsletters URL is quoted the same way and handled
                                        // exactly like the account URL, opening in the custom
                                        // browser.
                                        Pattern.quote(it)
                                    }
                                val securedNewslettersUri =
                                    webNewslettersUrl?.takeIf { UrlMatcher.matchesUri(uri, it) }
                                        ?.let {
                                            schemeHelper.buildOpenUrl(uri, BrowserMode.CUSTOM_BROWSER) ?: return false
                                        }
                                securedNewslettersUri?.let { newsletterSecuredUri ->
                                    handleDeeplink(
                                        schemeEvent = SchemeEvent(
                                            uri = newsletterSecuredUri,
                                            source = schemeEvent.source,
                                            hasOpeningMode = schemeEvent.hasOpeningMode,
                                            isPush = schemeEvent.isPush,
                                            isAppLaunch = schemeEvent.isAppLaunch,
                                        ),
                                        confManager,
                                        navigationRuleController,
                                        userInfoService,
                                        activity
                                    )
                                } ?: run {
                                    // Links recognised by the attribution helper never reach the
                                    // article or generic rules. They are either declined or
                                    // resolved into another link.
                                    if (appsFlyerDeeplinkHelper.isOneLinkUri(uri)) {
                                        // When the attribution service is active the link is
                                        // declined here.
                                        if (appsFlyerService.isActive) {
                                            false
                                        } else {
                                            // When the service is not active, the link is resolved
                                            // to its target and the whole chain runs again on that
                                            // target. A null target gives false.
                                            val attributionUri = appsFlyerService.resolveAttributionUri(uri)
                                            attributionUri?.let { appsFlyerSecuredUri ->
                                                resolveUniversalLink(
                                                    schemeEvent = SchemeEvent(
                                                        uri = appsFlyerSecuredUri,
                                                        source = schemeEvent.source,
                                                        hasOpeningMode = schemeEvent.hasOpeningMode,
                                                        isPush = schemeEvent.isPush,
                                                        isAppLaunch = schemeEvent.isAppLaunch,
                                                    ),
                                                    schemeHelper,
                                                    confManager,
                                                    navigationRuleController,
                                                    userInfoService,
                                                    appsFlyerDeeplinkHelper,
                                                    appsFlyerService,
                                                    activity
                                                )
                                            } ?: false
                                        }
                                    } else {
                                        val articleUrl =
                                            confManager.getConf().application?.universalLinks?.articleRegexNamed
                                        val securedArticleUri = articleUrl?.let {
                                            try {
                                                // This pattern uses Kotlin Regex with a named group
                                                // "id". An invalid pattern or a missing group
                                                // throws, and is logged and treated as no match.
                                                val pattern = Regex(articleUrl, RegexOption.IGNORE_CASE)
                                                val matcher = pattern.find(uri.toString())
                                                // Like the Pattern-based rules, find matches
                                                // anywhere in the link, so the pattern alone decides
                                                // how strict the match is.
                                                val id = matcher?.groups?.get("id")
                                                when {
                                                    id != null -> {
                                                        // A matched id becomes
                                                        // <scheme>://article?id=<id>&origin-url=<link>. It
                                                        // has no path segments, as the "article" deeplink
                                                        // branch requires.
                                                        Uri.parse("$scheme://article").buildUpon()
                                                            .appendQueryParameter("id", id.value)
                                                            .appendQueryParameter("origin-url", uri.toString())
                                                            .build()
                                                    }

                                                    else -> null
                                                }
                                            } catch (e: Exception) {
                                                Logger2.forest.error(e, "Parsing $uri article regex error")
                                                null
                                            }
                                        }
                                        // When no article id is found, the link is wrapped as a
                                        // generic open-url deeplink with no browser mode, which
                                        // leaves the host-based choice to the "open-url" branch.
                                        // If that wrapping fails as well, the result is false.
                                        val finalUri =
                                            securedArticleUri
                                                ?: schemeHelper.buildOpenUrl(uri, null)
                                                ?: return false
                                        handleDeeplink(
                                            schemeEvent = SchemeEvent(
                                                uri = finalUri,
                                                source = schemeEvent.source,
                                                hasOpeningMode = schemeEvent.hasOpeningMode,
                                                isPush = schemeEvent.isPush,
                                                isAppLaunch = schemeEvent.isAppLaunch,
                                            ),
                                            confManager,
                                            navigationRuleController,
                                            userInfoService,
                                            activity
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
/**
 * Opens a single editorial element through openRubric and always reports success. The element id
 * doubles as the rubric id, the template comes from templateUrlId, and the title is taken from the
 * deeplink's "title" query parameter, which may be null.
 */
fun EditorialNavigator.openEditorialTemplate(
    schemeEvent: SchemeEvent,
    templateUrlId: TemplateUrlId,
    elementId: String,
    parameters: Map<String, Any?>
): Boolean {
    val uri = schemeEvent.uri
    val source = getSourceParam(schemeEvent)
    val title = uri.getQueryParameter("title")
    val rubric = elementId
    val elements = mutableListOf(
        EditorialElement(
            rubric,
            null,
            EditorialTemplateContent(
                templateUrlId.templateName,
                parameters as Map<String, Any>
            )
        )
    )
    // Whether openRubric succeeds is not checked here, so callers always receive true.
    openRubric(title, elements, rubric, buildNavigationInfo(schemeEvent, source))
    return true
}

/**
 * Switches to a tab. The handled result is exactly what navigateToTab returns, so an unknown tab
 * id leaves the deeplink unhandled and lets the fallback apply.
 */
fun NavigationControllerImpl.openTab(
    schemeEvent: SchemeEvent,
    tabId: String,
    navigationRuleController: NavigationRuleController,
): Boolean {
    val source = getSourceParam(schemeEvent)
    return navigationRuleController.navigateToTab(buildNavigationInfo(schemeEvent, source), tabId)
}

/**
 * Opens a rubric that may have its own screen. It tries a tab, then a route, then the editorial
 * template, and always returns true.
 */
fun NavigationControllerImpl.openWebviewRubric(
    schemeEvent: SchemeEvent,
    templateUrlId: TemplateUrlId,
    rubricId: String,
    parameters: Map<String, Any?>,
    navigationRuleController: NavigationRuleController,
) : Boolean {
    val source = getSourceParam(schemeEvent)
    val navigationInfo = buildNavigationInfo(schemeEvent, source)
    // Webview rubrics are routed to their dedicated screens first, the template is the last resort.
    val screenId = when (rubricId) {
        "weekend" -> "webview-weekend"
        "stories" -> "webview-stories"
        "reveil" -> "webview-reveil"
        else -> rubricId
    }
    // A tab wins over a route with the same id. For "weekend" the screen id "webview-weekend" is
    // tried as a tab, then as a route.
    return if (navigationRuleController.navigateToTab(navigationInfo, screenId)) {
        true
    } else if (navigationRuleController.navigateToRoute(navigationInfo, screenId)) {
        true
    } else {
        // Any rubricId without a mapping is used unchanged as the screen id before this template
        // fallback is reached.
        openEditorialTemplate(schemeEvent, templateUrlId, rubricId, parameters)
        true
    }
}

/**
 * Builds the navigation context every destination receives. It holds the full deeplink text, the
 * opening mode when the event has one, the source, and the launch mode.
 */
fun buildNavigationInfo(schemeEvent: SchemeEvent, source: String?): NavigationInfo =
    NavigationInfo(
        DeeplinkInfo(
            schemeEvent.uri.toString(),
            if (schemeEvent.hasOpeningMode) {
                // The opening mode records whether the link came from a push and whether it
                // launched the app, and it exists only when hasOpeningMode is set.
                OpeningMode(schemeEvent.isPush, schemeEvent.isAppLaunch)
            } else {
                null
            },
        ),
        source,
        if (schemeEvent.uri.getQueryParameter("clear-navigation-stack") == "true" || schemeEvent.hasOpeningMode || schemeEvent.isPush) {
            // The stack is cleared when the link asks for it with exactly "true", or when it has
            // an opening mode or comes from a push. So "clear-navigation-stack=TRUE" alone does
            // not clear the stack, but the same link delivered by a push does.
            LaunchMode.CLEAR
        } else {
            null
        },
    )

/**
 * Used by the screens that open over the current one. The new screen enters with the bottom-sheet
 * slide while the previous one scales down, and popping plays scale-up and slide-out.
 */
fun EditorialNavigator.bottomSheetTransition(): ScreenTransition =
    ScreenTransition(
        enterAnimation = R.anim.bottom_sheet_slide_in,
        exitAnimation = R.anim.scale_down,
        popEnterAnimation = R.anim.scale_up,
        popExitAnimation = R.anim.bottom_sheet_slide_out,
    )

/**
 * Horizontal counterpart of the bottom-sheet transition. Its pop exit animation comes from a
 * different resource package than the other three.
 */
fun NavigationControllerImpl.slideTransition(): ScreenTransition =
    ScreenTransition(
        enterAnimation = R.anim.anim_slide_in_right,
        exitAnimation = R.anim.anim_slide_left_exit,
        popEnterAnimation = R.anim.anim_slide_left_enter,
        popExitAnimation = fr.torralio.cmp.R.anim.fade_out,
    )

/**
 * The link's own "source" parameter takes precedence over the event's source key. With
 * ?source=push-x the result is "push-x" whatever the event says, and with neither the result is
 * null.
 */
fun getSourceParam(schemeEvent: SchemeEvent): String? =
    schemeEvent.uri.getQueryParameter("source") ?: schemeEvent.source?.key

/**
 * Reads the "with-settings" flag, which asks for the settings screen under the requested one.
 * Digit strings count as true when any digit is non-zero: "1" and "10" give true, while "0" and
 * "00" give false.
 */
fun hasWithSettings(uri: Uri): Boolean {
    // getBooleanQueryParameter is reached only when the parameter is absent, so this fallback
    // gives false.
    val withSettings = uri.getQueryParameter("with-settings")
        ?: uri.getBooleanQueryParameter("with-settings", false)
    return when (withSettings) {
        is String -> {
            // isDigitsOnly sends numeric values to the digit test, so "01" is treated as a number
            // rather than as text.
            if (TextUtils.isDigitsOnly(withSettings)) {
                // Character.digit returns the numeric value of each character, and one value above
                // zero is enough.
                withSettings.any { Character.digit(it, 10) > 0 }
            } else {
                // Kotlin's String.toBoolean is true only for "true", ignoring case, so "TRUE"
                // gives true and "yes" gives false.
                withSettings.toBoolean()
            }
        }
        is Boolean -> withSettings
        else -> false
    }
}
