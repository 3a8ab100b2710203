/*
 * Holder for a FastlaneEndView, with no lifecycle handling of its own.
 */
package cydevo

import app.fastlane.FastlaneEndView

class EndViewHolder(val view: FastlaneEndView) : CydeVoViewHolder(view)
