package fm

/**
 * One category of the anime style picker (its pager page and tab). The picker screen comes with
 * its own issue; so far the state and the listeners only hold and pass categories on.
 */
class Category
