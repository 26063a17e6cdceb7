// Stand-in for androidx.webkit, which no registry here serves, package androidx.webkit; not the real
// library: only the types the project's SDK-side files (com.applovin.exoplayer2.a.c0) name.
package androidx.webkit

/** A proxy for replying to a page's script. */
abstract class a

/** A message posted by a page. */
class c

class d {
    /** Hears of messages posted by a page. */
    interface a {
        fun a(view: android.webkit.WebView, callback: androidx.webkit.c, uri: android.net.Uri, flag: Boolean, extra: androidx.webkit.a)
    }
}
