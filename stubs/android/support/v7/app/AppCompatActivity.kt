// Stand-in for the pre-AndroidX support library's AppCompatActivity (not served): uCrop 2.2.0's own crop screen extends
// it. The app sends uCrop's intent to its own crop screen (ImageUCopActivity), so this class only has to load.
package android.support.v7.app

open class AppCompatActivity : androidx.appcompat.app.AppCompatActivity()
