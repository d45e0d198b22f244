package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.concurrent.RecursiveTask

/** The release whose block map and chunks [DirMerger] downloads. */
data class DesiredVersion(val version: String)

/** Fetches the files of a release from below the URL set in the [RELEASE_URL_PROPERTY] system property. */
class ReleaseGetter(private val desiredVersion: DesiredVersion) {
  private val baseUrl: String = System.getProperty(RELEASE_URL_PROPERTY)
    ?: throw IllegalStateException("No release source set: -D$RELEASE_URL_PROPERTY=<url>")
  private val client = HttpClient.newHttpClient()

  fun get(name: String): ByteArray {
    val uri = URI.create("${baseUrl.trimEnd('/')}/${desiredVersion.version}/$name")
    val response = client.send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofByteArray())
    if (response.statusCode() != 200) throw RuntimeException("Download of $uri failed: HTTP ${response.statusCode()}")
    return response.body()
  }

  companion object {
    const val RELEASE_URL_PROPERTY = "blockmap.release.url"
  }
}

/** Downloads one file of the release in a fork-join pool. */
class DownloadFile(private val name: String, private val releaseGetter: ReleaseGetter) : RecursiveTask<ByteArray>() {
  override fun compute(): ByteArray = releaseGetter.get(name)
}
