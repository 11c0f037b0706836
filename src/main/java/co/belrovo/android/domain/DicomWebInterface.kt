/*
 * Holds one string, empty until setUrls is called; page script reads the latest value each time it
 * calls getUrls.
 */
package co.belrovo.android.domain

import android.webkit.JavascriptInterface

/**
 * Added to the DICOM viewer's WebView as "Android": the page reads the film's images, one JSON
 * string of {name, urls} entries, through getUrls().
 */
class DicomWebInterface {
    private var urls: String = ""

    fun setUrls(urls: String) {
        this.urls = urls
    }

    @JavascriptInterface
    fun getUrls(): String {
        return urls
    }
}
