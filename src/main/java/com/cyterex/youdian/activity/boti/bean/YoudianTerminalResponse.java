/*
 * Pairs a list of TerminalResponse items with a PageableResponse object.
 */
package com.cyterex.youdian.activity.boti.bean;

import java.util.List;

public class YoudianTerminalResponse {

	private List<TerminalResponse> terminals;
	private PageableResponse pageable;
	
	public List<TerminalResponse> getTerminals() {
		return terminals;
	}
	/**
	 * Stores the caller's list reference as given, so later changes to that list show through
	 * here.
	 */
	public void setTerminals(List<TerminalResponse> terminals) {
		this.terminals = terminals;
	}
	public PageableResponse getPageable() {
		return pageable;
	}
	public void setPageable(PageableResponse pageable) {
		this.pageable = pageable;
	}
	
}
