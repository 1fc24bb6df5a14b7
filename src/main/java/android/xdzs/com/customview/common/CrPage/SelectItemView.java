/*
 * Builds a form row that shows a title and a value, and opens either an option-list picker or a
 * date/time picker when the row is tapped. Each setTextValue overload sets the labels and installs
 * two no-double-click handlers: tapping the row opens a picker, and tapping imageView2 clears the
 * value. A selection is written into tv_name and reported through ICallBack.CodeBack. The isPut
 * flag is shared by these handlers and the picker callbacks, and decides whether the clear icon
 * appears after a selection.
 */
package android.xdzs.com.customview.common.CrPage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.R;
import android.xdzs.com.customview.common.uitl.CustomTimePickerView;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.component.helper.TimeHelper;
import android.xdzs.com.customview.entity.OptionPickerData;
import android.xdzs.com.customview.helper.StringHelper;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectItemView extends LinearLayout {
	TextView nametext;
	View v;
	TextView tv_name;
	TextView tv_userName_line;
	ImageView imageView;
	ImageView imageView2;
	/**
	 * When false, choosing a non-empty value shows the clear icon. In the code-taking overload,
	 * false also stops the row from opening a picker.
	 */
	boolean isPut;

	Context context;

	/**
	 * Null with the one-argument constructor. Then selections still set the text, but the clear
	 * icon is never shown after a pick, and clearing only hides the icon.
	 */
	ICallBack icallBack = null;

	/**
	 * Kept in a field so the custom layout's finish and cancel handlers can reach the picker that
	 * was just built.
	 */
	private OptionsPickerView pvCommonOptions;

	private CustomTimePickerView pvCustomTimeOptions;  //自定义控件 时间选择器

	public SelectItemView(Context context) {
		super(context);
		this.context = context;
		init_layout(context);
	}

	public SelectItemView(Context context, ICallBack icallBack) {
		super(context);
		// Safe to call before context is assigned, because init_layout stores the context itself.
		init_layout(context);
		this.context = context;
		this.icallBack = icallBack;
	}

	void init_layout(Context context) {
		this.context = context;
		// Inflated with no parent, so the explicit MATCH_PARENT/WRAP_CONTENT params set below are
		// the only layout params the row gets.
		v = LayoutInflater.from(context).inflate(
				R.layout.cr_layout_tab_select, null, false);
		nametext = (TextView) v.findViewById(R.id.titletext);
		tv_name = (TextView) v.findViewById(R.id.tv_name);
		tv_userName_line = (TextView) v.findViewById(R.id.tv_userName_line);
		imageView = (ImageView) v.findViewById(R.id.imageView1);
		imageView2 = (ImageView) v.findViewById(R.id.imageView2);
		v.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addView(v);
	}

	//全局通用一般下拉列表
	public void setTextValue(String name, String hint,
			final List<OptionPickerData.CommonData> sex, boolean isPut) {
		nametext.setText(StringHelper.updateTextWidth(name));
		this.isPut = isPut;
		imageView2.setVisibility(View.GONE);
		tv_userName_line.setVisibility(View.VISIBLE);
		tv_userName_line.setTextColor(getResources()
				.getColor(R.color.et_line));
		tv_name.setHint(hint);
		v.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				// A new picker is built on every tap, with the row's title as the picker title.
				initOptionPicker(context, sex,name);
			}
		});
		imageView2.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				// Text and callback are reset only when a callback exists. The icon is hidden in
				// either case.
				if (icallBack!=null) {
					icallBack.CodeBack("");
					tv_name.setText("");
				}
				imageView2.setVisibility(View.GONE);

			}
		});
	}


	//全局通用一般下拉列表
	public void setTextValue(String name, String hint,
			final List<OptionPickerData.CommonData> sex, boolean _isPut,String code) {
		nametext.setText(StringHelper.updateTextWidth(name));
		this.isPut = _isPut;
		imageView2.setVisibility(View.GONE);
		tv_userName_line.setVisibility(View.VISIBLE);
		tv_userName_line.setTextColor(getResources()
				.getColor(R.color.et_line));
		// The hint goes in as real text, so getShowText returns it until something is chosen.
		tv_name.setText(hint);
		// A null or empty code skips the lookup. With entries whose num is "1" and "2", a code of
		// "2" shows the second entry's name. If several entries match, the last one wins. The
		// clear icon shows even if nothing matches.
		if (!"".equals(code)&&code!=null){
			for (OptionPickerData.CommonData it : sex) {
				if (it.num.equals(code)) {
					tv_name.setText(it.name);
				}
			}
			imageView2.setVisibility(View.VISIBLE);
		}
		if (icallBack != null) {
			// Fires at once with the starting code, even when it is null or empty, so the listener
			// begins in step with the display.
			icallBack.CodeBack(code);
		}
		v.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				// A read-only row: tapping only hides the clear icon and opens no picker.
				if (!isPut) {
					imageView2.setVisibility(View.GONE);
				}else {
					initOptionPicker(context, sex,name);
				}
			}
		});
		imageView2.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				if (icallBack!=null) {
					icallBack.CodeBack("");
					tv_name.setText("");
				}
				imageView2.setVisibility(View.GONE);

			}
		});
	}
	//全局通用无下拉时间选择框
	public void setTextValue(String name, String hint,boolean isPut) {
		nametext.setText(StringHelper.updateTextWidth(name));
		this.isPut = isPut;
		imageView2.setVisibility(View.GONE);
		tv_userName_line.setVisibility(View.VISIBLE);
		tv_userName_line.setTextColor(getResources()
				.getColor(R.color.et_line));
		tv_name.setHint(hint);
		v.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				// Type 0 takes the default branch of initShowTime: a 2000–2080 range with hour and
				// minute wheels.
				initShowTime(0);
			}
		});
		imageView2.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				if (icallBack!=null) {
					icallBack.CodeBack("");
					tv_name.setText("");
				}
				imageView2.setVisibility(View.GONE);

			}
		});

	}
	//全局通用无下拉时间选择框
	public void setTextValue(String name, String hint,boolean isPut,final int type) {
		nametext.setText(StringHelper.updateTextWidth(name));
		this.isPut = isPut;
		imageView2.setVisibility(View.GONE);
		tv_userName_line.setVisibility(View.VISIBLE);
		tv_userName_line.setTextColor(getResources()
				.getColor(R.color.et_line));
		tv_name.setText(hint);
		v.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				initShowTime(type);

			}
		});
		imageView2.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				if (icallBack!=null) {
					icallBack.CodeBack("");
					tv_name.setText("");
				}
				imageView2.setVisibility(View.GONE);

			}
		});

	}

	//全局通用无下拉时间选择框
	public void setTextValue(String name, String hint,boolean isPut,String Data) {
		nametext.setText(StringHelper.updateTextWidth(name));
		this.isPut = isPut;
		imageView2.setVisibility(View.GONE);
		tv_userName_line.setVisibility(View.VISIBLE);
		tv_userName_line.setTextColor(getResources()
				.getColor(R.color.et_line));
		tv_name.setHint(hint);
		// Data is set as text over the hint. A null or empty value leaves the hint visible.
		tv_name.setText(Data);
		if (icallBack!=null) {
			icallBack.CodeBack(Data);
			// The icon appears only when a callback exists and Data is non-empty.
			if (Data!=null&&!"".equals(Data)){
				imageView2.setVisibility(View.VISIBLE);
			}
		}
		v.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				initShowTime(0);
			}
		});
		imageView2.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				if (icallBack!=null) {
					icallBack.CodeBack("");
					tv_name.setText("");
				}
				imageView2.setVisibility(View.GONE);

			}
		});

	}

	//全局通用一般下拉列表
	private void initOptionPicker(Context context, final List<OptionPickerData.CommonData> sex, final String title) {
		pvCommonOptions = new OptionsPickerView.Builder(context,
				new OptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2,
												int options3, View v) {
						// An empty or null list makes confirming a no-op. Otherwise options1
						// indexes straight into sex.
						if (sex != null && sex.size() > 0) {
							String tx = sex.get(options1).getPickerViewText();
							tv_name.setText(tx);
							if (icallBack!=null) {
								icallBack.CodeBack(sex.get(options1).num);
								if (sex.get(options1).num != null&&!"".equals(sex.get(options1).num) && !isPut) {
									imageView2.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				}).setLayoutRes(R.layout.sy_cr_layout_common_select,
				new CustomListener() {
					@Override
					public void customLayout(View v) {
						final TextView tvSubmit = (TextView) v
								.findViewById(R.id.tv_finish);
						final TextView ivCancel = (TextView) v
								.findViewById(R.id.iv_cancel);
						TextView tvTitle = (TextView) v
								.findViewById(R.id.tvTitle);
						tvTitle.setText(title);
						tvSubmit.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// returnData triggers onOptionsSelect with the current wheel
								// positions before the dialog closes.
								pvCommonOptions.returnData();
								pvCommonOptions.dismiss();
							}
						});
						ivCancel.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								pvCommonOptions.dismiss();
							}
						});

					}
				}).setLineSpacingMultiplier(2.0f).setSelectOptions(0)
				.build();
		// The data is attached after build. Because of setSelectOptions(0), the wheel starts on
		// the first entry.
		pvCommonOptions.setPicker(sex);
		pvCommonOptions.show();
	}

	//时间选择
	void initShowTime(int type) {
		// The picker opens on the current moment, so that moment must fall within the range chosen
		// below.
		Calendar tadayDate = Calendar.getInstance();
		/* 设置日期的显示范围,本例为从startDate到endDate */
		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		Date date = new Date();
		// Each current date field is formatted to a string and parsed back to an int for the
		// Calendar.set calls.
		final String year= TimeHelper.getDateToString(date.getTime(),"yyyy");
		final String month= TimeHelper.getDateToString(date.getTime(),"MM");
		final String day= TimeHelper.getDateToString(date.getTime(),"dd");
		final  String hour= TimeHelper.getDateToString(date.getTime(),"HH");
		final  String minute= TimeHelper.getDateToString(date.getTime(),"mm");
		if (type==1) {
			// Type 1 runs from 01:00 on January 1, ten years back, to exactly 24 hours ago. For
			// example, hour 15 becomes -9, and the lenient Calendar normalizes that to 15:xx on
			// the previous day.
			startDate.set(Integer.valueOf(year)-10, 0, 1, 1, 0);
			endDate.set(Integer.valueOf(year), Integer.parseInt(month)-1, Integer.parseInt(day), Integer.parseInt(hour)-24, Integer.parseInt(minute));
		}else if (type==2) {
			// Type 2 starts today, keeping the current time of day, since no hour is set. It ends
			// on February 1 fifty years ahead, because month index 1 is February.
			startDate.set(Integer.valueOf(year), Integer.valueOf(month)-1, Integer.valueOf(day));
			endDate.set(Integer.valueOf(year)+50, 1, 1);
		} else {
			// The fallback for every other type. Month indexes are zero-based, so the end is
			// February 1, 2080, at 23:59.
			startDate.set(2000, 0, 1, 12, 0);
			endDate.set(2080, 1, 1, 23, 59);
		}
		pvCustomTimeOptions = new CustomTimePickerView.Builder(context,
				new CustomTimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {//选中事件回调
						String tx="";
						// Type 2 reports a date only. Every other type includes hours and minutes,
						// matching the wheels shown.
						if (type==2){
							tx =TimeHelper.DateToStr(date, "yyyy-MM-dd" );
						}else {
							tx =TimeHelper.DateToStr(date, "yyyy-MM-dd HH:mm" );
						}

						tv_name.setText(tx);
						if (icallBack!=null) {
							icallBack.CodeBack(tx);
							if (tx!=null&&!"".equals(tx)&&!isPut) {
								imageView2.setVisibility(View.VISIBLE);
							}
						}
					}
				}).setTitleText("选择日期")//标题文字
				.setType(new boolean[]{true,true,true,type==2?false:true,type==2?false:true,false})// type为2时只选年月日
				.setRangDate(startDate, endDate)
				.setLabel("年","月","日","时","分","秒")
				.setSubmitText("确定")//确认按钮文字
				.setCancelText("取消")//取消按钮文字
				.build();

		pvCustomTimeOptions.setDate(tadayDate);
		pvCustomTimeOptions.show();
	}


	//显示红色的"必填"
	public void HintText() {
		// Written as text rather than as a hint, so getShowText returns it. The red color is not
		// reset by later selections.
		tv_name.setText("必填");
		tv_name.setTextColor(getResources().getColor(R.color.red));
	}

	public interface ICallBack {
		public void CodeBack(String code);
	}

	/**
	 * Returns whatever is displayed, including hint strings that some overloads place with
	 * setText.
	 */
	public String getShowText() {
		return tv_name.getText().toString();
	}


	public void  setShowText(String str){
		tv_name.setText(str);
	}

	//全局通用只显示文本
	public void setOnlyShow(String name,
							List<OptionPickerData.CommonData> sex, String value) {
		nametext.setText(StringHelper.updateTextWidth(name));
		imageView.setVisibility(View.GONE);
		imageView2.setVisibility(View.GONE);

		// A null or empty value, or one with no matching num, leaves the current text unchanged.
		if (!"".equals(value)&&value!=null){
		for (OptionPickerData.CommonData it : sex) {
			if (it.num.equals(value)) {
				tv_name.setText(it.name);
			}
		}}
		tv_name.setFocusable(false);
	}


	//全局通用只显示文本
	public void setOnlyShow(String name,String value) {
		// Hides both icons but adds no click handler. Any handler set earlier by setTextValue
		// stays attached to the row.
		nametext.setText(StringHelper.updateTextWidth(name));
		imageView.setVisibility(View.GONE);
		imageView2.setVisibility(View.GONE);
		tv_name.setText(value);
		tv_name.setFocusable(false);
	}

}
