/*
 * Suspend network calls that each take a full URL and return a Retrofit Response. The event call
 * has an empty body type, while hello, ping, stayTuned and bye expect CappingData.
 */
package fr.torralio.capping.network

import retrofit2.Response as ApiResponse
import unnamed.CappingData
import unnamed.HttpPost
import unnamed.ResponseType
import unnamed.UrlParam

interface CappingNetworkService {
    @HttpPost
    suspend fun event(@UrlParam url: String): ApiResponse<Unit>

    @HttpPost
    @ResponseType
    suspend fun hello(@UrlParam url: String): ApiResponse<CappingData>

    @HttpPost
    @ResponseType
    suspend fun ping(@UrlParam url: String): ApiResponse<CappingData>

    @HttpPost
    @ResponseType
    suspend fun stayTuned(@UrlParam url: String): ApiResponse<CappingData>

    @HttpPost
    @ResponseType
    suspend fun bye(@UrlParam url: String): ApiResponse<CappingData>
}
