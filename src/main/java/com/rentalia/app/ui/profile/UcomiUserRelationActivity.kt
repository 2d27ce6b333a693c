/*
 * Shows a paged list of users tied to the current account by a follow relation, and lets a row be
 * swiped to unfollow that user. The sourceType intent extra picks the toolbar title and is passed
 * to RelationAdapter. loadUsers fetches pages of 20 and keeps the next page number in page, with
 * -1 meaning no further pages. onResume, pull-to-refresh and load-more all feed into loadUsers.
 * The swipe menu's right-side item calls removeUser, which unfollows the user and drops the row
 * from the adapter.
 */
package com.rentalia.app.ui.profile

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scheduler.MainThreadSchedulers
import app.ui.binding.UserRelationBinding
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.RspRecordsParams
import com.rentalia.app.data.User
import com.rentalia.app.ui.profile.adapter.RelationAdapter
import com.rentalia.http.rsp.CommonRsp
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import callback.RequestCallback
import io.reactivex.schedulers.Schedulers

class UcomiUserRelationActivity : UcomiActivity() {
    companion object {
    }

    private lateinit var binding: UserRelationBinding
    private lateinit var mAdapter: RelationAdapter
    private var uid: Long = 0L
    private var sourceType: Int = 0
    private var page = 1

    /**
     * Every row gets a single right-side "remove" item with a red background. Its width comes from
     * toPixelSize(66f), and the left menu stays empty.
     */
    private val swipeMenuCreator: SwipeMenuCreator = SwipeMenuCreator { swipeLeftMenu: SwipeMenu?, swipeRightMenu: SwipeMenu, viewType: Int ->
        val width = toPixelSize(66f)
        val item = SwipeMenuItem(this)
                .setBackground(R.color.ucomi_color_FF5757)
                .setTextColor(getColor(R.color.white))
                .setText(getString(R.string.ucomi_string_remove))
                .setWidth(width)
                .setHeight(-1)
        swipeRightMenu.addMenuItem(item)
    }

    /**
     * The open menu is closed first. Then the side that was tapped and the row's adapter position
     * are read.
     */
    private val swipeMenuItemClickListener: SwipeMenuItemClickListener = SwipeMenuItemClickListener { menuBridge: SwipeMenuBridge ->
        menuBridge.closeMenu()
        val direction = menuBridge.getDirection()
        val position = menuBridge.getAdapterPosition()
        // Only the right-side menu holds an item; other directions do nothing.
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            removeUser(position)
        }
    }

    private fun readIntentExtras() {
        // Missing extras fall back to 0, which for sourceType means the following title.
        this.uid = intent.getLongExtra("uid", 0L)
        this.sourceType = intent.getIntExtra("sourceType", 0)
    }

    private fun setupViews() {
        binding.toolbarBack.setOnClickListener { this.finish() }
        // Values 0, 1 and 2 set the following, followers and visitor titles. Any other value
        // leaves the toolbar title unchanged.
        when (sourceType) {
            0 -> binding.toolbarTitle.setText(this.getString(R.string.ucomi_string_following))
            1 -> binding.toolbarTitle.setText(this.getString(R.string.ucomi_string_followers))
            2 -> binding.toolbarTitle.setText(this.getString(R.string.ucomi_string_visitor))
        }
        mAdapter = RelationAdapter(this, sourceType)
        binding.relationList.setLayoutManager(LinearLayoutManager(this))
        mAdapter.setOnItemClickListener { position, data ->
            this.openUserProfile(data)
        }
        binding.relationList.setAdapter(mAdapter)
        binding.relationList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row, the first one included, gets a top gap of toPixelSize(17f).
                outRect.top = toPixelSize(17f)
            }
        })
        // Refresh resets page to 1 so the reply replaces the list. Load-more keeps page as the
        // previous reply left it, so its reply is appended.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            page = 1
            loadUsers(sourceType)
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout -> this.loadUsers(sourceType) }
    }

    private fun loadUsers(type: Int) {
        // -1 marks that no more pages are left
        if (page == -1) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        // The requested page is captured because onSuccess overwrites page before onEnd runs, and
        // onEnd still needs to know whether this was a first-page load.
        val currentPage = page
        // Only type 1 requests followers. Every other type, visitor type 2 included, requests the
        // follows list. Both requests use the current user's uid, not the uid extra.
        val req = if (type == 1) {
            UcomiApplication.getApplication().getApiService().listFollowers(UcomiApplication.getApplication().getCurrentUid(), page, 20)
        } else {
            UcomiApplication.getApplication().getApiService().listFollows(UcomiApplication.getApplication().getCurrentUid(), page, 20)
        }
        addDisposable(req.observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io())
                .subscribeWith(
                        object : RequestCallback<CommonRsp<RspRecordsParams<User>>>() {
                            override fun onSuccess(rsp: CommonRsp<RspRecordsParams<User>>?) {
                                if (rsp != null && rsp.getCode() == 0) {
                                    if (page == 1) {
                                        mAdapter.setUsers(rsp.getData().records)
                                    } else {
                                        mAdapter.addUsers(rsp.getData().records)
                                    }
                                    // For example, a reply with page 2 and has_more true sets page
                                    // to 3. A reply with has_more false sets it to -1, so the next
                                    // load-more only stops the spinner.
                                    page = if (rsp.getData().has_more) rsp.getData().page + 1 else -1
                                }
                            }

                            override fun onEnd() {
                                super.onEnd()
                                binding.refreshLayout.finishLoadMore()
                                binding.refreshLayout.finishRefresh()
                                // Only a first-page load decides the empty state. An empty list
                                // turns off load-more and shows the empty view in empty_container,
                                // and a non-empty list removes it.
                                if (currentPage == 1) {
                                    if (mAdapter.isEmpty()) {
                                        binding.refreshLayout.setEnableLoadMore(false)
                                        showEmptyViewById(R.id.empty_container, R.drawable.ucomi_drawable_ic_empty_common, getString(R.string.ucomi_string_no_data))
                                    } else {
                                        removeEmptyView()
                                    }
                                }
                            }
                        }
                ))
    }

    /**
     * The position comes from the swipe bridge. A loading indicator covers the unfollow request.
     */
    private fun removeUser(position: Int) {
        val user: User? = mAdapter.getUser(position)
        this.showLoading()
        addDisposable(UcomiApplication.getApplication().getApiService().unfollowUser(user!!.getUid())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io())
                .subscribeWith(
                        object : RequestCallback<CommonRsp<*>>() {
                            override fun onSuccess(resp: CommonRsp<*>) {
                                checkResponse(resp)
                                // The row is removed by the position captured when the swipe
                                // happened; checkResponse's result does not gate the removal.
                                mAdapter.removeAt(position)
                            }

                            // onReady follows the showLoading call above. The empty view is then
                            // set from the adapter's size after the possible removal.
                            override fun onEnd() {
                                super.onEnd()
                                onReady()
                                if (mAdapter.isEmpty()) {
                                    showEmptyViewById(R.id.empty_container, R.drawable.ucomi_drawable_ic_empty_common, getString(R.string.ucomi_string_no_data))
                                } else {
                                    removeEmptyView()
                                }
                            }
                        }
                )
        )
    }

    private fun openUserProfile(o: Any?) {
        // Data that is not a User opens nothing.
        if (o != null && o is User) {
            UcomiPageRouter.openProfileDetail(this, o.getUid())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = UserRelationBinding.inflate(this.layoutInflater)
        this.setContentView(this.binding.root)
        this.readIntentExtras()
        this.setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, including the first resume right after onCreate. The
        // list is therefore fetched when the screen opens and again each time it comes back to the
        // front.
        page = 1
        loadUsers(sourceType)
    }
}
