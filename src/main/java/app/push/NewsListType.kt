/*
 * Subclasses TypeHolder with ArrayList<NewsEntity?>? as its type argument and adds nothing else.
 */
package app.push

import app.reflect.TypeHolder
import com.obvivex.db.entity.NewsEntity
import java.util.ArrayList

class NewsListType : TypeHolder<ArrayList<NewsEntity?>?>()
