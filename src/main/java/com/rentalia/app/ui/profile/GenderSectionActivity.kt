/*
 * Hosts a gender choice panel over an empty layout and returns the choice to the caller. Each
 * onResume builds a new panel, in which option1 and option2 set the pending choice to 1 or 2 and
 * swap their backgrounds. Confirm returns that choice, and cancel returns 0. Both buttons go
 * through setResultAndFinish, which closes the activity without a transition animation.
 */
package com.rentalia.app.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.binding.GenderSectionBinding
import com.rentalia.app.R
import com.rentalia.app.base.BasePanel
import com.rentalia.app.base.ucomi.UcomiActivity
import java.util.HashMap

class GenderSectionActivity : UcomiActivity() {
    private lateinit var panel: BasePanel

    companion object {}

    override fun finish() {
        super.finish()
        // Zero for both resources turns off the enter and exit animations.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ucomi_layout_activity_empty)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a fresh binding and panel are built each time.
        showGenderPanel()
    }

    private fun showGenderPanel() {
        val binding = GenderSectionBinding.inflate(layoutInflater)
        panel = BasePanel(this)

        // Confirming without tapping either option returns 1.
        var selectedTag = 1
        panel.setContent(binding.root) { _, _ ->
            binding.cancel.setOnClickListener { setResultAndFinish(0) }
            binding.option1.setOnClickListener {
                selectedTag = 1
                it.setBackgroundResource(R.color.ucomi_color_F6F6FA)
                binding.option2.setBackgroundResource(R.color.transparent)
            }
            binding.option2.setOnClickListener {
                selectedTag = 2
                it.setBackgroundResource(R.color.ucomi_color_F6F6FA)
                binding.option1.setBackgroundResource(R.color.transparent)
            }
            binding.confirm.setOnClickListener { setResultAndFinish(selectedTag) }
        }
        // Outside touches can't dismiss the panel, so only cancel or confirm close it.
        panel.setCancelOnTouchOutside(false).show()
    }

    /**
     * Callers receive RESULT_OK with the choice under "gender" (0 when cancelled).
     */
    private fun setResultAndFinish(sex: Int) {
        val intent = Intent()
        val result = HashMap<String, Int>()
        result["gender"] = sex
        setResult(Activity.RESULT_OK, intent.putExtra("gender", sex))
        finish()
    }
}
