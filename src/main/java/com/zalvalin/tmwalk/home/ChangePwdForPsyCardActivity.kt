/*
 * Lets a user reset their password by entering a card number and a verification code, checking
 * both locally before handing them to the presenter for server verification. The presenter answers
 * through checkCodeResult or showError. A response whose code is "200" opens
 * SetNewPasswordActivity with the user id it returned. Any other code shows the server's message.
 * initdata fills in the styled instruction text and wires the check button, while the title bar's
 * back arrow simply closes the screen.
 */
package com.zalvalin.tmwalk.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.zalvalin.mvplibrary.utils.StatusBarUtil
import com.zalvalin.mvplibrary.utils.TitleBuilder
import com.zalvalin.tmwalk.R
import com.zalvalin.tmwalk.base.TmBaseActivity
import com.zalvalin.tmwalk.bean.BaseClassListBean
import com.zalvalin.tmwalk.bean.UserBean
import com.zalvalin.tmwalk.home.contract.ITmWalkContract
import com.zalvalin.tmwalk.home.model.ChangePasswordModelImpl
import com.zalvalin.tmwalk.home.presenter.ChangePasswordPresenterImpl
import com.zalvalin.tmwalk.mine.SetNewPasswordActivity

import kotterknife.bindView

/**
 * @description 扫码更改密码
 */
class ChangePwdForPsyCardActivity : TmBaseActivity<ChangePasswordPresenterImpl, ChangePasswordModelImpl>(), ITmWalkContract.IChangePasswordView {
    /**
     * The kotterknife bindView delegates look the view up on first access, so these fields can
     * only be read after the layout from getLayoutId is in place.
     */
    val btn_check: Button by bindView(R.id.btn_check)
    val et_psyNumber: EditText by bindView(R.id.et_psyNumber)
    val et_VerificationCode: EditText by bindView(R.id.et_VerificationCode)
    val tv_resetPsyCard: TextView by bindView(R.id.tv_resetPsyCard)
    var titleBuilder: TitleBuilder? = null

    override fun showError(e: Throwable?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun getLayoutId(): Int =R.layout.activity_changepwdforpsycard

    override fun setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white))
        StatusBarUtil.setStatusBarLightMode(this,true)
    }

    override fun getTitleView(): View? {
        // The builder is kept in a field as well as returned, and its back arrow finishes this
        // screen without starting anything else.
        titleBuilder= TitleBuilder(this)
                .setTitleText(getString(R.string.resetPwdForPsyCard))
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
                .setLeftOnClickListener {
                    finish()
                }
        return titleBuilder?.build()
    }

    override fun initdata() {
        // The two-argument Html.fromHtml with a mode flag exists only from API 24 (N); older
        // devices fall back to the single-argument form, which renders the same font colour and
        // line break.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
           tv_resetPsyCard.text  = Html.fromHtml("扫描下方二维码，<font color='#82d0ff'>关注微信“示例公众号”</font><br/>绑定自己的一卡通，再也不怕忘记密码了！",Html.FROM_HTML_MODE_COMPACT);
        } else {
            tv_resetPsyCard.text  = Html.fromHtml("扫描下方二维码，<font color='#82d0ff'>关注微信“示例公众号”</font><br/>绑定自己的一卡通，再也不怕忘记密码了！");
        }
        btn_check.setOnClickListener {
            checkCode()
        }
    }

    /**
     * The card number is validated before the code, so with both fields empty only the card-number
     * prompt appears. The presenter is reached only when both are non-empty, and whitespace-only
     * input counts as non-empty.
     */
    fun checkCode() {
        if (TextUtils.isEmpty(et_psyNumber.text.toString())){
            showToast(R.string.enterpsyCode)
            return
        }
        if (TextUtils.isEmpty(et_VerificationCode.text.toString())){
            showToast(R.string.enterVerificationCode)
            return
        }
        mPresenter.checkCode(et_psyNumber.text.toString(),et_VerificationCode.text.toString())
    }

    /**
     * A null bean is ignored silently. The success test compares the code as the string "200", and
     * the u_id passed on is taken from the first element of the data list.
     */
    override fun checkCodeResult(bean: BaseClassListBean<UserBean>?) {
        if (bean!=null){
            if ("200" == bean.code){
                val intent=Intent(this,SetNewPasswordActivity::class.java)
                intent.putExtra("u_id",bean.data[0].u_id)
                startActivity(intent)
            }else{
                showToast(bean.info)
            }
        }
    }

    override fun getContext(): Context =this
}
