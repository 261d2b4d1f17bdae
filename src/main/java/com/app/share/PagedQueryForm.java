/*
 * Paging query fields, all public: page number, page size and a search keyword.
 */
package com.app.share;

import com.app.model.form.Form;

public class PagedQueryForm extends Form {

  public int page;
  public int pageSize;
  public String keyword;
}
