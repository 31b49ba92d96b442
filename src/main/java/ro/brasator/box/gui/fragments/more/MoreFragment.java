/*
 * Shows an about page inside a fragment, together with a banner ad. The layout is inflated in
 * getContentView, the banner is loaded when components are initialised, and once the fragment is
 * ready an AboutView is built and added to the moreContent container. That field is filled by
 * MoreFragment_ViewBinding, so the binding has to be in place before onFragmentReady runs. No
 * action bar setup, bundle reading or background tasks are done here.
 */
package ro.brasator.box.gui.fragments.more;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.vansuita.materialabout.builder.AboutBuilder;
import com.vansuita.materialabout.views.AboutView;

import java.util.List;

import ro.brasator.box.AppApplication;
import ro.brasator.box.R;
import ro.brasator.box.gui.base.fragment.BaseFragment;
import ro.brasator.box.logic.services.admob.AdMobService;

public class MoreFragment extends BaseFragment {

	/**
	 * Container the about view is added to; it is set by MoreFragment_ViewBinding and cleared
	 * again on unbind.
	 */
	@BindView(R.id.more_content) FrameLayout moreContent;

	@NonNull
	@Override
	public View getContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
		// attachToRoot is false, so the container only supplies layout params and the fragment
		// host attaches the returned view.
		return inflater.inflate(R.layout.more_fragment, container, false);
	}

	@Override
	public void onInitComponents(@NonNull final View v) {
		// ad_view_banner in this layout must be an AdView.
		AdMobService.getInstance().loadBanner(v.findViewById(R.id.ad_view_banner));
	}

	@Override
	public void onFragmentReady() {
		// Builds the whole about card in one chain, with four link columns and two action columns,
		// wrapped in a scroll view and shown as a card; each call to this method adds another view
		// to moreContent.
		AboutView view = AboutBuilder.with(getCompactActivity())
				.setName("Example Studio")
				.setSubTitle("Android Developer")
				.setPhoto(R.drawable.brasator_logo)
				.setCover(R.drawable.brasator_cover)
				.setBrief("My life motto is 'Do my best, so that I can't blame myself for anything.")
				.setLinksColumnsCount(4)
				.addGooglePlusLink("100000000000000000000")
				.addGitHubLink("example-user")
				.addBitbucketLink("example-user")
				.addEmailLink("developer@mail.example")
				.setAppIcon(R.mipmap.ic_launcher)
				.setAppName(R.string.app_name)
				.setVersionNameAsAppSubTitle()
				.setActionsColumnsCount(2)
				.addFiveStarsAction()
				.addShareAction(AppApplication.getContext().getString(R.string.app_name), "https://play.google.com/store/apps/details?id=ro.brasator.box_free")
				.addFeedbackAction("developer@mail.example")
				.addUpdateAction()
				.setDividerDashGap(13)
				.setLinksAnimated(true)
				.setWrapScrollView(true)
				.setShowAsCard(true)
				.build();
		moreContent.addView(view);
	}

	@Override
	public void onInitActionBar(@NonNull final View v) {

	}

	@Override
	public void onGetBundleExtra(Bundle bundle) {

	}

	@Nullable
	@Override
	public List<AsyncTask> getTasks() {
		return null;
	}
}
