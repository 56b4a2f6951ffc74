/*
 * An abstract fragment base for a template page. initViews binds the close, reload, label and
 * footer views together with a TemplateView and StateLayout, and routes clicks to the subclass's
 * onClick. It then calls selectTab(0) and reload, which loads the presenter's template, and
 * finally notifies the presenter and applies its simple-play flag. Subclasses provide onClick,
 * selectTab and onPrimaryAction.
 */
package app.ui.template;

import android.view.View;

import com.mitetec.cameraaccts.R;

import ad.flow.card.StateLayout;
import ad.flow.card.TemplateView;

import lib.text.codec.strings.StringDecoder;
import app.render.template.TemplateData;
import app.ui.presenter.PageHost;
import app.ui.template.listener.TemplateCallback;
import base.data.ActivityUtils;
import base.fragment.BasePresenterFragment;

/**
 * 模板页面
 */
public abstract class ToastUtil extends BasePresenterFragment<PageHost> 
        implements View.OnClickListener, TemplateCallback {

    public View closeView;
    public View reloadView;
    public View labelView;
    public View footerView;
    public TemplateView templateView;
    public StateLayout stateLayout;

    static {
        StringDecoder.decode("");
    }

    @Override
    public void setData(ActivityUtils data) {
        // Only stores the data; this base shows no title.
        this.data = data;
    }

    @Override
    public int getOffsetHeight(View templateView) {
        return templateView.getHeight() * 30 / 100;
    }

    @Override
    public void onTemplateClick(TemplateData template) {
        if (presenter != null) presenter.onTemplateClick(template);
    }

    /**
     * 设置当前模板
     */
    public void setTemplate(TemplateData template) {
        if (templateView != null && template != null) {
            templateView.setCurrentTemplate(template);
        }
    }

    @Override
    public void destroyView() {
        rootView = null;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yn;
    }

    @Override
    public void initViews() {
        closeView = rootView.findViewById(R.id.arb);
        reloadView = rootView.findViewById(R.id.ape);
        labelView = rootView.findViewById(R.id.a9i);
        footerView = rootView.findViewById(R.id.et);

        templateView = rootView.findViewById(R.id.qw);
        templateView.setOnTemplateHandleListener(this);
        stateLayout = rootView.findViewById(R.id.or);
        stateLayout.setReloadOnclickListener(this::reload);
        reloadView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // The subclass sets its initial tab after all views are bound but before the first load.
        selectTab(0);
        reload();
        
        // 通知 Presenter 视图已显示
        if (presenter != null) {
            presenter.onShow();
            // Simple play is applied only when a presenter exists, after load has already started.
            templateView.setSimplePlay(presenter.isSimplePlay());
        }
    }

    public final void reload() {
        applyCurrentTemplate();
        templateView.setExceptionLayout(stateLayout);
        templateView.load();
    }

    /**
     * 应用当前模板
     */
    public void applyCurrentTemplate() {
        // Without a presenter, the TemplateView keeps its previous template and reload still calls
        // load.
        if (presenter != null) {
            TemplateData template = presenter.getTemplate();
            templateView.setCurrentTemplate(template);
        }
    }

    public abstract void selectTab(int index);
    /**
     * Not called anywhere in this class; subclasses decide when it runs.
     */
    public abstract void onPrimaryAction();
}
