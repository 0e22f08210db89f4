/*
 * Supplies the CMP application variables. The base set comes from the injected app-vars service on
 * every call. The two additional maps start as null and change only when something assigns these
 * mutable properties.
 */
package com.evdarix.courrierinternationallemag.features.cmp

import fr.torralio.cmp.CmpAppVarsConfiguration

import javax.inject.Inject

import unnamed.AppVarsConfiguration as BaseApplicationVarsService

class CriCmpAppVarsConfiguration @Inject constructor(
    private val baseApplicationVarsService: BaseApplicationVarsService
) : CmpAppVarsConfiguration {

    override var additionalApplicationVars: Map<String, Any>? = null

    override var additionalTemplateVars: Map<String, Any>? = null

    override fun computeBaseApplicationVars(): Map<String, Any> {
        return baseApplicationVarsService.computeBaseApplicationVars()
    }
}
