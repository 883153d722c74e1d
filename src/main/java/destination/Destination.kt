/*
 * Pairs a URL with its navigation options to form one back-stack entry.
 */
package destination

import navigation.NavigationOptions
import url.DefaultKgoUrl

data class Destination(val url: DefaultKgoUrl, val options: NavigationOptions)
