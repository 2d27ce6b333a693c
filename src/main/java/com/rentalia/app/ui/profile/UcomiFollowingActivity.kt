/*
 * Shows a screen that hosts a LikedFragment in frame_layout, with a back button that closes it.
 * The fragment transaction runs after setContentView in onCreate, because it needs that container
 * to exist.
 */
package com.rentalia.app.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rentalia.app.R
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.ui.home.fragment.LikedFragment
import app.ui.binding.MyFollowingActivityBinding

class UcomiFollowingActivity : UcomiActivity(){

    companion object{
        /**
         * With a null context nothing is started.
         */
        fun start(context: Context?){
            if (context == null) return
            val intent = Intent(context, UcomiFollowingActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: MyFollowingActivityBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =MyFollowingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showFollowingFragment()
    }


    private fun showFollowingFragment() {
        // A failed transaction is only logged. The back button is still wired afterwards, so the
        // screen can always be closed.
        try {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.frame_layout, LikedFragment())
            ft.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.back.setOnClickListener{
            finish()
        }
    }
}
