package app.framework.common.ui.profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yalantis.ucrop.UCrop

/**
 * The avatar crop screen, started with uCrop's extras (uCrop's own screen needs the pre-AndroidX
 * support library): crops the picked image to its centre square, scales it to the requested size
 * and writes it, as JPEG, to the output uri it hands back (result 2).
 */
class ImageUCopActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        val bitmap = input?.let { contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
        if (bitmap == null || output == null) {
            setResult(UCrop.RESULT_ERROR)
            finish()
            return
        }
        val side = minOf(bitmap.width, bitmap.height)
        var square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        val max = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, side)
        if (max in 1 until side) square = Bitmap.createScaledBitmap(square, max, max, true)
        contentResolver.openOutputStream(output)?.use { square.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // 2: a cropped avatar, as the profile's result callback (UiCallbackHandler) takes it
        setResult(2, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        finish()
    }
}
