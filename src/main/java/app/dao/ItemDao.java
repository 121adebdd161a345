/*
 * Declares no members of its own; everything comes from BaseDao.
 */
package app.dao;

public interface ItemDao extends BaseDao {

}
