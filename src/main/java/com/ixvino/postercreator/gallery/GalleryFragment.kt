/*
 * Shows the stored gallery list in a RecyclerView and narrows it by the text in a search field. In
 * onViewCreated the fragment registers itself as the observer of the database's live list, builds
 * the adapter and hooks up a text watcher. Each new list then arrives in onChanged, which replaces
 * the adapter's list and applies the current search again. allowBackPressed lets a host clear an
 * active search before leaving.
 */
package com.ixvino.postercreator.gallery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.ixvino.postercreator.R
import com.google.android.material.textfield.TextInputEditText

/**
 * The fragment is its own LiveData observer, so every emitted list is delivered to onChanged.
 */
class GalleryFragment : Fragment(), Observer<List<Gallery>> {

    private val TAG = "GalleryFragment"

    /**
     * Kept from onViewCreated so allowBackPressed and onChanged can reach the search field;
     * calling either before the view exists throws.
     */
    private lateinit var rootView: View
    private lateinit var adapter: GalleryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gallery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        val database = GalleryDatabase.getInstance(requireContext())
        // If the database or its dao is null, nothing is observed and the list stays empty.
        val dao = database?.galleryDao()
        // Tied to the view lifecycle, so observation stops when the view is destroyed; onChanged
        // uses adapter, which is assigned on the next line.
        dao?.getGalleryListLive()?.observe(viewLifecycleOwner, this)
        adapter = GalleryAdapter(requireActivity())
        view.findViewById<RecyclerView>(R.id.recycler_view_gallery).adapter = adapter

        // Filter the gallery list as the search text changes
        view.findViewById<TextInputEditText>(R.id.edtMessages)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    adapter.filter.filter(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
    }

    /**
     * Always clears the search and returns true only if it was already empty: with "cat" typed, a
     * first call empties the field and returns false, and a second call returns true.
     */
    fun allowBackPressed(): Boolean {
        Log.d(TAG, "allowBackPressed: ")
        val text: CharSequence? = rootView.findViewById<TextInputEditText>(R.id.edtMessages).text
        val isEmpty = text == null || text.length == 0
        rootView.findViewById<TextInputEditText>(R.id.edtMessages).setText("")
        return isEmpty
    }

    override fun onChanged(t: List<Gallery>?) {
        // The list is taken as non-null; a null emission throws here.
        Log.d(TAG, ">>>> onChanged: ${t!!.size}")
        adapter.changeList(t)
        // The new list is filtered again by the search still shown.
        adapter.filter.filter(rootView.findViewById<TextInputEditText>(R.id.edtMessages).text.toString())
    }
}
