/*
 * Plays a gift animation once in SVGA format over the caller and then closes itself. start passes
 * the animation address in the intent. onCreate inflates the layout and sets a callback that
 * closes the screen when playback ends, then hands the address to loadAnimation. loadAnimation
 * decodes from a URL or from assets and starts a single loop once parsing completes. A tap
 * anywhere or a parse error also closes the screen.
 */
package com.rentalia.app.ui.call

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rentalia.app.base.ucomi.UcomiActivity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.GiftPlayerActivityBinding
import java.net.URL
import java.util.Locale

class UcomiGiftPlayerActivity : UcomiActivity() {
    /**
     * Every exit path (end of playback, tap, parse error) goes through here, so the exit
     * transition is removed for all of them.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    companion object {

        fun start(context: Context, animationUrl: String) {
            val intent = Intent(context, UcomiGiftPlayerActivity::class.java)
            intent.putExtra("animationUrl", animationUrl)
            context.startActivity(intent)
        }
    }

    private val parser: SVGAParser = SVGAParser.shareParser()
    private lateinit var binding: GiftPlayerActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GiftPlayerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Once playback stops, the view is cleared rather than left on its last frame while finish
        // runs.
        binding.giftAnimation.setClearsAfterStop(true)

        binding.giftAnimation.setCallback(object : SVGACallback {
            override fun onStep(i: Int, d: Double) {

            }

            override fun onRepeat() {}

            // loadAnimation sets loops to 1, so this fires after a single pass and closes the
            // screen.
            override fun onFinished() {
                finish()
            }
        })

        val animationUrl = intent.getStringExtra("animationUrl")
        // With no extra, nothing is loaded and the screen stays until it is tapped.
        if (animationUrl != null) {
            loadAnimation(animationUrl)
        }
        binding.root.setOnClickListener {
            finish()
        }
    }

    private fun loadAnimation(gift: String) {
        val callback: com.opensource.svgaplayer.SVGAParser.ParseCompletion =
            object : com.opensource.svgaplayer.SVGAParser.ParseCompletion {
                override fun onError() {
                    finish()
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Parsing completes later, so playback is skipped if a tap or error has
                    // already started closing the activity.
                    if (!isFinishing) {
                        binding.giftAnimation.videoItem = videoItem
                        binding.giftAnimation.visibility = View.VISIBLE
                        binding.giftAnimation.loops = 1
                        binding.giftAnimation.startAnimation()
                    }
                }
            }

        try {
            // http(s) addresses are loaded as URLs, anything else by name
            if (gift.lowercase(Locale.getDefault())
                    .startsWith("http://") || gift.lowercase(Locale.getDefault())
                    .startsWith("https://")
            ) {
                parser.decodeFromURL(URL(gift), callback)
            } else {
                parser.decodeFromAssets(gift, callback)
            }
        } catch (e: OutOfMemoryError) {
            // Only out-of-memory is caught here: it is logged and the screen stays open with
            // nothing playing.
            e.printStackTrace()
        }
    }
}
