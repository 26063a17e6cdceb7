// Stand-in for Google's datatransport runtime, package com.google.android.datatransport.runtime;
// not the real library: only the type the project's SDK-side files name (i, a transport context).
package com.google.android.datatransport.runtime

class i
