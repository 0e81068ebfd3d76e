/*
 * Loads unused prizes page by page through GmPayApi.getPrizeList, using the page number held in
 * the base class's currentPage, and shows each PrizeModel through a PrizeAdapter built with true.
 * The request is moved through SchedulerUtils.ioToMain and bound to the fragment's lifecycle. A
 * reply that is null or not successful, or an error in the stream, shows the load error in
 * statusView. Otherwise the paging fields are updated before setListData gets the rows.
 */
package com.lanvovo.dashi.pay.gm.internal.prize;

import com.lanvovo.dashi.pay.gm.internal.GmPayApi;
import com.lanvovo.dashi.pay.gm.internal.prize.PrizeListFactory.PrizeAdapter;
import com.lanvovo.dashi.service.pay.PrizeModel;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import java.util.List;

public class PrizeNotUserFragment extends BaseRvFragment {
	private static final String TAG = PrizeNotUserFragment.class.getName();


	@Override
	protected void loadData() {
		GmPayApi.getPrizeList(getContext(), TAG, currentPage).compose(SchedulerUtils
				.ioToMain())
				.compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
				.subscribe(model -> {
					// All three failure paths share showLoadError, so setListData runs only for a
					// successful reply.
					if (model != null && model.success()) {
						List<PrizeModel> prizeModels = model.getData().getList();
						Pager pager = model.getData().getPager();
						// With no pager, or a total of 0, totalPages is set to currentPage, e.g. 1
						// and 1. The current page then counts as the last one.
						if (pager != null && pager.getTotalPage() > 0) {
							// The server's page numbers replace the local ones, so later page
							// loads follow them.
							currentPage = pager.getCurrentPage();
							totalPages = pager.getTotalPage();
						} else {
							totalPages = currentPage;
						}
						setListData(prizeModels);
					} else {
						showLoadError(statusView);
					}
				}, e -> showLoadError(statusView));
	}

	@Override
	protected void bindAdapter(RAdapter adapter) {
		// true sets this tab's rows apart from the timed-out tab, which registers the same adapter
		// class with false.
		adapter.register(PrizeModel.class, new PrizeAdapter(true));
	}
}
