/*
 * Wires the My Rubrics embedded content. An EmbeddedContentLoader, generic over
 * MyRubricsEmbeddedContent, is built from the EmbeddedContentManager, Moshi and the ErrorBuilder.
 * MyRubricsEmbeddedContentService is exposed as the injected MyRubricsManager.
 */
package com.evdarix.courrierinternationallemag.di.module

import com.evdarix.courrierinternationallemag.features.my_rubrics.service.MyRubricsEmbeddedContent
import dagger.Module
import dagger.Provides
import fr.torralio.embeddedcontent.EmbeddedContentManager
import unnamed.ResultSource as EmbeddedContentBaseService
import unnamed.EmbeddedContentLoader
import unnamed.ErrorBuilder
import com.squareup.moshi.Moshi as JsonParser
import unnamed.MyRubricsEmbeddedContentService
import unnamed.MyRubricsManager

@Module
class EmbeddedContentServiceModule {

    /**
     * The ErrorBuilder passed in is the one ErrorModule builds as ErrorBuilderImpl.
     */
    @Provides
    fun provideEmbeddedContentRepository(
        embeddedContentManager: EmbeddedContentManager,
        moshi: JsonParser,
        errorBuilder: ErrorBuilder
    ): EmbeddedContentBaseService<MyRubricsEmbeddedContent> = EmbeddedContentLoader(
        embeddedContentManager,
        moshi,
        errorBuilder
    )

    @Provides
    fun provideEmbeddedContentService(serviceImpl: MyRubricsManager): MyRubricsEmbeddedContentService = serviceImpl
}
