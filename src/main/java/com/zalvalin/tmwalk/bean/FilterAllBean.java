/*
 * Collects filter option lists: areas, orders, publishers, aims, statuses and one mixed filter
 * list. parsingFilter splits the mixed list into filter1 and filter2 by each item's dzmfl code.
 * Until it has run on a non-null filter, getFilter1 and getFilter2 return whatever was last set,
 * null by default. Callers that read the split lists must call parsingFilter after setFilter.
 */
package com.zalvalin.tmwalk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterAllBean implements Serializable {
	ArrayList<AreaBean> area;
	ArrayList<FilterBean> filter;
	ArrayList<FilterBean> filter1;// 领域
	ArrayList<FilterBean> filter2;// 活动形式
	ArrayList<OrderBean> order;
	ArrayList<PublisherBean> publisher;
	ArrayList<FilterBean> aim;
	ArrayList<StatusBean> status;

	//处理筛选项
	public void parsingFilter() {
		// A null filter leaves filter1 and filter2 untouched; otherwise both are rebuilt from new
		// empty lists, so calling this twice does not duplicate items.
		if (filter != null) {
			filter1 = new ArrayList<>();
			filter2 = new ArrayList<>();
			for (FilterBean bean : filter) {
				// Items with code 11 go to filter1 and 12 to filter2; any other code is dropped
				// from both. dzmfl must be non-null, since equals is called on it.
				if (bean.getDzmfl().equals("11")) {// 领域
					filter1.add(bean);
				} else if (bean.getDzmfl().equals("12")) {// 活动形式
					filter2.add(bean);
				}
			}
		}
	}

	public ArrayList<AreaBean> getArea() {
		return area;
	}

	public void setArea(ArrayList<AreaBean> area) {
		this.area = area;
	}

	public ArrayList<FilterBean> getFilter() {
		return filter;
	}

	public void setFilter(ArrayList<FilterBean> filter) {
		this.filter = filter;
	}

	public ArrayList<OrderBean> getOrder() {
		return order;
	}

	public void setOrder(ArrayList<OrderBean> order) {
		this.order = order;
	}

	public ArrayList<FilterBean> getFilter1() {
		return filter1;
	}

	public void setFilter1(ArrayList<FilterBean> filter1) {
		this.filter1 = filter1;
	}

	public ArrayList<FilterBean> getFilter2() {
		return filter2;
	}

	public void setFilter2(ArrayList<FilterBean> filter2) {
		this.filter2 = filter2;
	}

	public ArrayList<PublisherBean> getPublisher() {
		return publisher;
	}

	public void setPublisher(ArrayList<PublisherBean> publisher) {
		this.publisher = publisher;
	}

	public ArrayList<FilterBean> getAim() {
		return aim;
	}

	public void setAim(ArrayList<FilterBean> aim) {
		this.aim = aim;
	}

	public ArrayList<StatusBean> getStatus() {
		return status;
	}

	public void setStatus(ArrayList<StatusBean> status) {
		this.status = status;
	}

}
