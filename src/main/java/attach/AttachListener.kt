package attach

import app.movie.CategoryListAdapters

/** One entry of MovieAdapter.observers: the helper whose trailing row loads more when the last item shows. */
class AttachListener(val helper: CategoryListAdapters)
