/*
 * A set of Android UI helpers kept in one companion object: number formatting, conversion of
 * Arabic-Indic digits to ASCII under an Arabic default locale, colors and gradient drawables, a
 * bitmap with a fading alpha, gradient text shaders, a keyboard check, margin setters, toasts and
 * per-second Rx timers. Several helpers take resources and colors from BaseApplication instead of
 * a caller's context. The toast helpers share the one mutable currentToast, so each call cancels
 * the previous toast before showing a new one. The timers return a Disposable that the caller
 * keeps and must dispose.
 */
package app.ui.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.rentalia.base.BaseApplication
import com.rentalia.app.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class CommonMethods {

    /**
     * The helpers live on a companion object, so Kotlin callers use them without an instance and
     * can import the extension functions from it.
     */
    companion object UiHelper {
        /** Callers reach these helpers as CommonMethods.helper. */
        @JvmField
        val helper = this

        /**
         * Shared by showShortToast and showCenteredToast; keeping the last toast lets the next
         * call cancel it, so toasts do not queue up behind one another.
         */
        private var currentToast: Toast? = null

        @SuppressLint("SimpleDateFormat")
        private val dateFormat = SimpleDateFormat("MM-dd HH:mm")

        /**
         * Fake bold makes the paint draw a synthetic stroke, so the typeface stays the same; the
         * receiver is returned for chaining.
         */
        fun TextView.makeBold(): TextView {
            paint.isFakeBoldText = true
            return this
        }

        /** The same for callers that pass the view (CommonMethods.helper.makeBold(view)). */
        @JvmName("makeBoldView")
        fun makeBold(view: TextView): TextView = view.makeBold()

        /**
         * Null is treated as zero, giving "0.00"; the US default keeps a dot as the decimal
         * separator, e.g. 3.14159 gives "3.14".
         */
        fun formatFloat(float: Float?, locale: Locale = Locale.US): String =
            String.format(locale, "%.2f", float ?: 0f)

        /**
         * For non-negative input, a value with a fraction keeps two decimals (5.25 gives "5.25")
         * and a whole value drops them (5.0 gives "5"); null gives "0"; the two-decimal branch
         * formats with the default locale.
         */
        fun formatNumber(number: Float?): String = number?.let {
            if (it > it.toInt()) {
                String.format("%.2f", it)
            } else {
                it.toInt().toString()
            }
        } ?: "0"

        /**
         * Only the default language is checked, so under "ar" each digit from U+0660 to U+0669
         * becomes its ASCII digit; under any other language the string is returned unchanged.
         */
        fun toWesternDigits(string: String): String {
            // 获取当前语言环境
            val currentLanguage = Locale.getDefault().language.lowercase()
            if (TextUtils.equals(currentLanguage, "ar")) {
                // 替换所有阿拉伯语数字
                return string.replace("٠", "0")
                    .replace("١", "1")
                    .replace("٢", "2")
                    .replace("٣", "3")
                    .replace("٤", "4")
                    .replace("٥", "5")
                    .replace("٦", "6")
                    .replace("٧", "7")
                    .replace("٨", "8")
                    .replace("٩", "9")
            }

            // 不是阿拉伯语环境，返回原始字符串
            return string
        }

        /**
         * 格式化字符串并将阿拉伯语数字转换为西方数字
         * @param stringId 字符串资源ID
         * @param formatArgs 格式参数
         * @return 格式化后的字符串
         */
        fun Context.getFormattedString(
            stringId: Int,
            vararg formatArgs: Any,
        ): String {
            // Resolves against the receiver's resources, then normalizes digits so numbers from
            // formatArgs come out as ASCII digits under an Arabic locale.
            val targetString = getString(stringId, *formatArgs)
            val westernDigits = toWesternDigits(targetString)
            return westernDigits
        }

        /**
         * Uses the application context, so it can be called without an Activity, and the color
         * resolves against the application's theme.
         */
        fun getColor(colorId: Int): Int {
            return ContextCompat.getColor(BaseApplication.getInstance(), colorId)
        }

        /**
         * For 0 to 9 it pads with a leading zero (7 gives "07"); 10 and above print as they are,
         * as in clock-style "mm:ss" parts.
         */
        fun Long.padTwoDigits(): String =
            if (this < 10) "0$this" else this.toString()

        fun createGradientFromResIds(
            orientation: GradientDrawable.Orientation,
            colorResIds: IntArray,
            radius: Int
        ): GradientDrawable {
            // Each resource id is turned into a color int before being handed on, so colorResIds
            // must hold color resources, in the order of the gradient.
            val colors = colorResIds.map { getColor(it) }.toIntArray()
            return createGradientDrawable(orientation, colors, radius)
        }

        fun createGradientDrawable(
            orientation: GradientDrawable.Orientation,
            colors: IntArray,
            radius: Int
        ): GradientDrawable {
            // The colors are spread along the orientation, and the radius in pixels rounds all
            // four corners equally.
            return GradientDrawable(orientation, colors).apply {
                cornerRadius = radius.toFloat()
            }
        }

        /**
         * 创建底部渐显的Bitmap：上方1/3完全透明，下方2/3透明度逐行递增
         */
        fun createFadedBitmap(): Bitmap {
            // 1. 加载原始资源图片
            val sourceBitmap = BitmapFactory.decodeResource(
                BaseApplication.getContext().resources,
                R.drawable.ucomi_drawable_discover_card_bg
            )

            val width = sourceBitmap.width
            val height = sourceBitmap.height
            // maxAlpha and percent make the initial alpha 255; number tracks the remaining
            // percentage of transparency for the current row.
            val maxAlpha = 255f
            val percent = 100f
            var number = 100.0f

            // 2. 创建像素数组并读取原始像素数据
            val pixels = IntArray(width * height).also { array ->
                sourceBitmap.getPixels(array, 0, width, 0, 0, width, height)
            }

            // 3. 计算渐变参数
            var alpha = maxAlpha * 100.0f / percent
            // Example: height 300 gives fadeHeight 200, alphaStep 0.5, and startPixel at row 100.
            val fadeHeight = height / 1.5f // 渐变区域为底部2/3高度
            val alphaStep = 100.0f / fadeHeight // 每行number的递减量

            // 4. 应用渐变效果
            val startPixel = width * (height - fadeHeight.toInt()) // 起始像素索引
            for (index in 0 until pixels.size) {
                // 渐变区域之上的像素完全透明
                if (index < startPixel) {
                    // Keeps the RGB channels and clears the alpha byte, so the pixels above the
                    // fade keep their color but are invisible.
                    pixels[index] = (pixels[index] and 0x00FFFFFF) or 0x00000000
                    continue
                }

                // startPixel is a multiple of width, so the first fade pixel starts a row and
                // alpha is set here before any pixel in the fade uses it.
                if (index % width == 0) {
                    // 每到新的一行更新透明度
                    number -= alphaStep
                    // In the example, the first fade row gets number 99.5 and alpha about 1, and
                    // the last row gets number 0 and alpha 255, so opacity grows linearly down the
                    // image.
                    alpha = maxAlpha - number * maxAlpha / percent
                }

                // The source's own alpha is thrown away and replaced by the row alpha in the top
                // byte, while the color channels are kept.
                pixels[index] = (pixels[index] and 0x00FFFFFF) or (alpha.toInt() shl 24)
            }
            // 5. 创建新Bitmap并应用处理后的像素
            return Bitmap.createBitmap(
                pixels,
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
        }

        // 统一 User-Agent 管理
        fun getUserAgent(): String {
            // A fixed value that does not depend on the device, locale or app version.
            return "Mozilla/5.0 (Android)"
        }

        // 打开应用商店详情页，没有 Google Play 时使用浏览器打开
        @SuppressLint("QueryPermissionsNeeded")
        fun openGooglePlay(activity: Activity) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                // Pinning the Play Store package opens the listing in the store app instead of
                // letting other handlers offer to take the link.
                intent.setPackage("com.android.vending")
                // On Android 11 and later, resolveActivity returns null for packages this app
                // cannot see, which sends the user to the browser path.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                } else {
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                    val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(browserIntent)
                }
            } catch (e: Exception) {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(browserIntent)
            }
        }

        fun TextView.applyPinkGradient(width: Int = 0): TextView {
            // A positive width sets the gradient span; otherwise it is the single-line width of
            // the current text, so set the text before calling this.
            val textWidth = if (width > 0) width.toFloat() else paint.measureText(text.toString())
            // CLAMP keeps the end color past textWidth, so text wider than the span ends in a
            // solid color.
            val gradient = LinearGradient(
                0f, 0f, textWidth, 0f, // 水平渐变
                intArrayOf(
                    BaseApplication.getAppColor(R.color.ucomi_color_FF2FCF),
                    BaseApplication.getAppColor(R.color.ucomi_color_FF3052)
                ),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
            paint.shader = gradient
            invalidate() // 强制重绘
            return this
        }

        /**
         * Works like applyPinkGradient, with a different pair of end colors.
         */
        fun TextView.applyLimeGradient(width: Int = 0): TextView {
            val textWidth = if (width > 0) width.toFloat() else paint.measureText(text.toString())
            val gradient = LinearGradient(
                0f, 0f, textWidth, 0f, // 水平渐变
                intArrayOf(
                    BaseApplication.getAppColor(R.color.ucomi_color_E3FF4F),
                    BaseApplication.getAppColor(R.color.ucomi_color_3EFEFF)
                ),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
            paint.shader = gradient
            invalidate() // 强制重绘
            return this
        }

        /**
         * Example: a root height of 2400 gives a threshold of 1600, so a visible bottom at 1500
         * counts as the keyboard shown; before layout the height is 0 and the result is false.
         */
        fun isKeyboardShown(activity: Activity): Boolean {
            // 获取根视图
            val rootView: View = activity.window.decorView // 获取顶层视图

            // 获取根视图的高度
            val rootViewHeight: Int = rootView.height

            // 获取应用视图的可见区域
            val visibleFrame = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)

            // 可见区域底部低于根视图高度的2/3时视为键盘弹出
            val thresholdPx = (rootViewHeight * 2 / 3)

            // 返回键盘是否弹出
            return thresholdPx > visibleFrame.bottom
        }

        fun ViewGroup.LayoutParams.setEndMargin(marginEnd: Int): ViewGroup.LayoutParams {
            // LayoutParams without margins are returned unchanged; either way the same object
            // comes back, and the change only shows after the params are applied or layout is
            // requested.
            if (this is ViewGroup.MarginLayoutParams) {
                setMarginEnd(marginEnd)
            }
            return this
        }

        fun ViewGroup.LayoutParams.setStartMargin(marginStart: Int): ViewGroup.LayoutParams {
            if (this is ViewGroup.MarginLayoutParams) {
                setMarginStart(marginStart)
            }
            return this
        }

        /**
         * The message overload shows a centered toast with the given duration, while the resource
         * overload goes to a short toast at the default position.
         */
        fun showToast(message: String?, duration: Int) = showCenteredToast(message, duration)

        fun showToast(stringId: Int) = showShortToast(stringId)

        fun showShortToast(stringId: Int) {
            val message = BaseApplication.getContext().getString(stringId)
            // Both branches make a new toast; only the else branch cancels the old one first, so
            // the toast on screen is replaced at once.
            val newToast = if (currentToast == null) {
                Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT)
            } else {
                currentToast?.cancel()
                Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT)
            }
            currentToast = newToast
            currentToast?.show()
        }

        fun showLongToast(resId: Int) = showCenteredToast(
            BaseApplication.getContext().getString(resId),
            Toast.LENGTH_LONG
        )

        fun showCenteredToast(message: String?, duration: Int) {
            // 显示新的大Toast
            if (currentToast == null) {
                // Whichever branch runs, currentToast ends up holding the new toast, which is what
                // lets a later call cancel it.
                currentToast = Toast.makeText(BaseApplication.getContext(), message, duration)
            } else {
                currentToast?.cancel()
                currentToast = Toast.makeText(BaseApplication.getContext(), message, duration)
            }
            currentToast?.setGravity(Gravity.CENTER, 0, 0)
            currentToast?.show()
        }

        /**
         * 启动一个倒计时
         * @param seconds 倒计时周期（秒）
         * @param onTimeOut 超时回调
         * @return 返回 Disposable 以便手动取消倒计时
         */
        fun startCountdown(
            seconds: Int,
            onTimeOut: () -> Unit
        ): Disposable {
            // interval emits 0 at once and then 1, 2 and so on each second, and the values are
            // delivered on the main thread.
            return Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Long>() {
                    override fun onNext(t: Long) {
                        // 每秒检查一次倒计时是否结束
                        if (t > seconds) {
                            onTimeOut()  // 超过倒计时时间
                            // Disposing from inside onNext stops the interval, so onTimeOut runs
                            // once.
                            dispose() // 停止倒计时
                        }
                    }

                    override fun onError(t: Throwable) {
                        // 可选：处理错误时的逻辑
                    }

                    override fun onComplete() {
                        // 可选：如果是有限序列时可以处理完成事件
                    }
                })
        }

        /**
         * 启动一个计时器
         * @param onTime 每秒计时回调，参数为当前的秒数
         * @return 返回 Disposable 以便手动取消计时器
         */
        fun startTimer(
            onTime: (Long) -> Unit
        ): Disposable {
            // The first onTime(0) runs right after subscribing; the interval never completes, so
            // the ticks stop only when the returned Disposable is disposed.
            return Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Long>() {
                    override fun onNext(t: Long) {
                        // 每秒回调，返回当前的秒数
                        onTime(t)
                    }

                    override fun onError(t: Throwable) {
                        // 可选：处理错误时的逻辑
                    }

                    override fun onComplete() {
                        // 可选：如果是有限序列时可以处理完成事件
                    }
                })
        }
    }
}
