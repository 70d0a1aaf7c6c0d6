/*
 * Shows a saved picture named by the intent's "path" extra and shares it as a JPEG content Uri
 * from FileProvider. Each social icon passes an app package to shareImageSocialMedia, which sends
 * straight to that app when it has a launch intent and otherwise opens its store page. The last
 * icon sends with no target package, so the system picks the receiver. A banner ad is loaded once
 * the buttons are wired, and the up arrow closes the screen.
 */
package com.ixvino.postercreator.save

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.ixvino.postercreator.R
import com.google.android.gms.ads.AdView
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import java.io.File
import java.io.FileNotFoundException

class SaveActivity : AppCompatActivity() {

    /**
     * Set only when a "path" extra arrives; both share methods read it, so they depend on that
     * extra having been given.
     */
    lateinit var file: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save)
        supportActionBar?.title = "Save"
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val extras = intent.extras
        val path = extras?.getString("path")
        // Without a path no picture is loaded and file stays unset.
        path?.let {
            file = File(it)
            Picasso.get()
                .load(file)
                .into(findViewById<RoundedImageView>(R.id.picture))
        }

        findViewById<ImageView>(R.id.img_instagram).setOnClickListener(View.OnClickListener {
            shareImageSocialMedia("com.instagram.android")
        })
        findViewById<ImageView>(R.id.img_facebook).setOnClickListener(View.OnClickListener {
            shareImageSocialMedia("com.facebook.katana")
        })
        findViewById<ImageView>(R.id.img_twitter).setOnClickListener(View.OnClickListener {
            shareImageSocialMedia("com.twitter.android")
        })
        findViewById<ImageView>(R.id.img_messager).setOnClickListener(View.OnClickListener {
            shareImageSocialMedia("com.facebook.orca")
        })
        findViewById<ImageView>(R.id.img_whatsapp).setOnClickListener(View.OnClickListener {
            shareImageSocialMedia("com.whatsapp")
        })
        findViewById<ImageView>(R.id.img_more).setOnClickListener(View.OnClickListener {
            shareImageMore()
        })

        AdProperBanner.loadBanner(findViewById<AdView>(R.id.adView))
    }

    /**
     * No package is set on the intent, so any app that accepts image/jpeg sends may receive it.
     */
    private fun shareImageMore() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        try {
            // The authority is the package name plus ".provider" and has to match the FileProvider
            // the app registers.
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    this, packageName + ".provider",
                    file
                )
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        shareIntent.type = "image/jpeg"
        startActivity(shareIntent)
    }

    // Shares to the given app if installed, otherwise opens its store page
    fun shareImageSocialMedia(parameterName: String) {
        val pm: PackageManager = this.getPackageManager()
        // A launch intent exists only for an installed app that can be launched, so a null result
        // leads to the store branch.
        if(pm.getLaunchIntentForPackage(parameterName)!=null){
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.setPackage(parameterName)
            try {
                shareIntent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        this, packageName + ".provider",
                        file
                    ))
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            shareIntent.type = "image/jpeg"
            startActivity(shareIntent)
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse("market://details?id=" + parameterName)
            startActivity(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishes before passing on to the superclass, so the up arrow leaves this screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
