/*
 * Gathers feedback text and up to nine images. The picture grid shows selectedUris in six columns,
 * and its upload callback opens a chooser that allows several images. onActivityResult appends the
 * returned URIs up to the limit, refreshes the grid and starts uploadMultiFile with the new total.
 * The first pick that leaves any images also starts an extra collector on uiStateView for error
 * and count toasts, guarded by uploadObserved. Deleting a picture removes the same position from
 * selectedUris and pendingUris; submitting goes through FeedbackClickListener, and Boolean events
 * from eventsView are passed to FeedbackResultCoroutine.
 */
package com.garvalor.www.ui.mine

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.BaseActivity
import app.viewmodel.collectWhenStarted
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import app.databinding.FeedbackBinding
import app.collect.PicAdapter
import app.collect.UploadViewModel
import app.collect.FeedbackClickListener
import app.collect.FeedbackResultCoroutine
import app.collect.FeedbackStateCoroutine
import app.collect.withViewModelFactory
import app.main.LayoutIds
import app.main.ViewIds
import views.ViewFinder

class FeedbackActivity : BaseActivity() {
    /**
     * Created on first access, which happens in setupViews.
     */
    val picAdapter: PicAdapter by lazy { PicAdapter() }

    /**
     * Picked image URIs in grid order, capped at nine by onActivityResult.
     */
    val selectedUris = ArrayList<Uri>()
    /**
     * Indexed in step with selectedUris, so a deletion removes the same position from both lists.
     */
    val pendingUris = ArrayList<String>()

    // Set once the first pick has started collecting the upload state below.
    private var uploadObserved = false

    /**
     * Only a result carrying this code is handled in onActivityResult.
     */
    val REQUEST_CODE_PICK = 1001


    // Binds the layout's views, failing on any missing required view
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_feedback, null, false)
        // id holds the ID being looked up, so a failed lookup is named in the exception below.
        var id = ViewIds.et_feedback
        val etFeedback = ViewFinder.findChildViewById(id, view) as EditText?
        if (etFeedback != null) {
            id = ViewIds.iv_back
            val ivBack = ViewFinder.findChildViewById(id, view) as ImageView?
            if (ivBack != null) {
                id = ViewIds.rv_pic
                val rvPic = ViewFinder.findChildViewById(id, view) as RecyclerView?
                if (rvPic != null) {
                    id = ViewIds.tv_login
                    val tvLogin = ViewFinder.findChildViewById(id, view) as TextView?
                    if (tvLogin != null) {
                        id = ViewIds.tv_title
                        // tv_title is only checked for presence.
                        if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                            return FeedbackBinding(view as LinearLayout, etFeedback, ivBack, rvPic, tvLogin)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModel(): UploadViewModel {
        return viewModel
    }


    /**
     * Built through withViewModelFactory; the JvmName stops the getter from clashing with the
     * getViewModel function above.
     */
    @get:JvmName("uploadViewModel") val viewModel: UploadViewModel by viewModels(factoryProducer = withViewModelFactory)


    override fun setupViews() {


        (binding as FeedbackBinding).ivBack.setOnClickListener {

            finish()
        }
        (binding as FeedbackBinding).rvPic.apply {

            adapter = picAdapter
            layoutManager = GridLayoutManager(this@FeedbackActivity, 6)
        }


        picAdapter.pics = selectedUris
        picAdapter.notifyDataSetChanged()
        (binding as FeedbackBinding).tvLogin.setOnClickListener {


        }
        (binding as FeedbackBinding).tvLogin.setOnClickListener(FeedbackClickListener(this, 1))

        // ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE lets the chooser return several images at
        // once, and onActivityResult reads them back through clipData.
        picAdapter.uploadHelper = {
            // Open the multi-image picker
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_PICK)
        }

        // pendingUris may be shorter than selectedUris, so its removal is guarded by the size
        // check, while the removal from selectedUris takes pos to be in range.
        picAdapter.onDeleteClick = { pos ->
            // Remove the selected image
            selectedUris.removeAt(pos)
            // Its uploaded address goes too, so the submit check still pairs the two lists.
            if (pos < pendingUris.size) pendingUris.removeAt(pos)
            // Refresh the adapter
            picAdapter.pics = selectedUris
            picAdapter.notifyDataSetChanged()
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The upload steps, and the submit result (true: sent).
        viewModel.uiStateView.collectWhenStarted(this, FeedbackStateCoroutine(this))
        // Only Boolean events reach FeedbackResultCoroutine; events of any other type are not used
        // by this collector.
        viewModel.eventsView.collectWhenStarted(this) { if (it is Boolean) FeedbackResultCoroutine(this)(it) }

        // Observe upload results
        viewModel.eventsView.collectWhenStarted(this) { response ->
            when (response) {
                is ApiResponse.loading -> {
                    // Show loading state
                    viewModel.showLoading()
                }
                is ApiResponse.Success -> {
                    // Handle successful upload
                    Toast.makeText(this, "上传成功!", Toast.LENGTH_SHORT).show()
                    viewModel.hideLoading()
                }
                is ApiResponse.error -> {
                    // Show error message
                    Toast.makeText(this, "上传失败: ${response.message}", Toast.LENGTH_SHORT).show()
                    viewModel.hideLoading()
                }
            }
        }
    }

    /**
     * Handle the picker result:
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result from another request, or a cancelled pick, leaves the list untouched.
        if (requestCode == REQUEST_CODE_PICK && resultCode == RESULT_OK) {
            val clip = data?.clipData
            // clipData is filled when several images were picked; otherwise the single URI is in
            // data.data.
            if (data != null && clip != null) {
                // Multiple selection
                for (i in 0 until clip.itemCount) {
                    // Each item is checked against the cap, so with seven already chosen and four
                    // picked, only the first two are added.
                    if (selectedUris.size < 9) { // Limit to 9
                        selectedUris.add(clip.getItemAt(i).uri)
                    }
                }
            } else if (data != null) {
                // Single selection
                data.data?.let {
                    if (selectedUris.size < 9) {
                        selectedUris.add(it)
                    }
                }
            }

            // Update adapter
            picAdapter.pics = selectedUris
            picAdapter.notifyDataSetChanged()

            // Immediately upload the selected images
            if (selectedUris.isNotEmpty()) {
                // The count passed is the total held after this pick, not only the new images;
                // e.g. two earlier images and three now give 5.
                val size = selectedUris.size
                viewModel.viewModelScope.launch {
                    viewModel.uploadMultiFile(size)
                }

                // The flag stops later picks from adding more collectors; it is set only on a pick
                // that leaves at least one image.
                if (!uploadObserved) viewModel.uiStateView.collectWhenStarted(this) { state ->
                    state.let {
                        // Show errors if coming from a failed upload
                        it.error?.let { error ->
                            Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
                            // Each toast from this collector also hides the loading indicator.
                            viewModel.hideLoading()
                        }

                        // Show uploaded count
                        if (it.localImages.isNotEmpty()) {
                            // The toast counts the state's localImages, not selectedUris.
                            Toast.makeText(this, "已选择${it.localImages.size}张图片", Toast.LENGTH_SHORT).show()
                            viewModel.hideLoading()
                        }
                    }
                }
                uploadObserved = true
            }
        }
    }
}
