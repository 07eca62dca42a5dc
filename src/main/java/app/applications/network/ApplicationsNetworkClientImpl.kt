/*
 * Sends application purchase requests and purchase-info queries through the network client, and
 * turns each raw response into a domain result. buyApplication encodes a request DTO to JSON and
 * posts it to the buy path. getApplicationPurchaseInfo sends a GET to a path built from the app
 * code, the purchase-info request and the optional wait time. Both pass a parser lambda to the
 * network client. The parser decodes the body into a response DTO and maps it together with an
 * ErrorMeta that holds the HTTP status code. One shared Json instance does both the encoding and
 * the decoding.
 */
package app.applications.network

import api.ApplicationsNetworkClient
import errors.ErrorMeta
import http.NetworkClient
import http.RawResponse
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import log.LoggerFactory2
import models.BuyApplicationResult
import models.PurchaseInfo
import purchases.PurchaseInfoRequest
import requests.BuyApplicationRequest
import responses.BuyApplicationResponseDto
import responses.PurchaseInfoResponseDto

class ApplicationsNetworkClientImpl(
    private val applicationsUrlPathProvider: ApplicationsUrlPathProvider,
    private val networkClient: NetworkClient,
    private val json: Json,
    loggerFactory: LoggerFactory2,
) : ApplicationsNetworkClient {

    private val logger = loggerFactory.get("ApplicationsNetworkClientImpl")

    override suspend fun buyApplication(
        appsCode: String,
        developerPayload: String
    ): BuyApplicationResult {
        // The message is passed as a lambda, so the string is only built if the logger invokes it.
        logger.debug {
            "buyApplication(" +
                    "appsCode=$appsCode, " +
                    "developerPayload=$developerPayload)"
        }

        val requestDto = BuyApplicationRequest(
            appsCode = appsCode,
            developerPayload = developerPayload,
        )

        return networkClient.post(
            path = applicationsUrlPathProvider.buyPath(),
            params = ComponentFactory.defaultParams(),
            body = json.encodeToString(requestDto)
        ) { response ->
            parseBuyResponse(response)
        }
    }

    override suspend fun getApplicationPurchaseInfo(
        appsCode: String,
        purchaseInfoRequest: PurchaseInfoRequest,
        waitSec: Int?
    ): PurchaseInfo {
        // waitSec may be null; it is passed through unchanged, and the path provider decides how
        // to represent it.
        logger.debug {
            "getApplicationPurchaseInfo(" +
                    "$appsCode, " +
                    "$purchaseInfoRequest, " +
                    "waitSec=$waitSec)"
        }

        // This call sends no body, so all request data has to be carried by the path and the
        // default params.
        return networkClient.get(
            path = applicationsUrlPathProvider.purchaseInfoPath(
                appsCode = appsCode,
                purchaseInfoRequest = purchaseInfoRequest,
                waitSec = waitSec
            ),
            params = ComponentFactory.defaultParams(),
            { response ->
                parsePurchaseInfo(response)
            }
        )
    }

    private fun parseBuyResponse(
        response: RawResponse
    ): BuyApplicationResult {
        val body = response.rawBody()
        // If the body does not match the DTO, decodeFromString throws, and the exception leaves
        // through the network client call.
        val responseDto = json.decodeFromString<BuyApplicationResponseDto>(body)
        // The status code goes to map alongside the decoded body, so the DTO builds its result
        // from both.
        return responseDto.map(ErrorMeta(response.meta().status().code()))
    }

    private fun parsePurchaseInfo(
        response: RawResponse
    ): PurchaseInfo {
        val body = response.rawBody()
        val responseDto = json.decodeFromString<PurchaseInfoResponseDto>(body)
        return responseDto.map(ErrorMeta(response.meta().status().code()))
    }
}
