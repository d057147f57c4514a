/*
 * Builds one kotlinx.serialization SerializersModule that maps three base types to their concrete
 * serializable subclasses. The base types are ExtraAnimation, StencilStrategyFactory and
 * BrushStrategyFactory. A format configured with this module writes each polymorphic value with
 * its subclass's serial name and uses that name to choose the serializer when reading. A subclass
 * missing from the module cannot be encoded or decoded through its base type. Renaming a
 * registered subclass's serial name breaks reading data written under the old name.
 */
package app.reveal

import brush.BrushStrategyFactory
import com.obnotra.storymaker.utils.ExtraAnimation
import com.obnotra.storymaker.utils.extraanimations.coloranimations.ColorExtraAnimation
import com.obnotra.storymaker.utils.extraanimations.penanimations.BrushExtraAnimation
import com.obnotra.storymaker.utils.extraanimations.penanimations.brush_strategies.GlassStencilStrategyData
import com.obnotra.storymaker.utils.extraanimations.penanimations.brush_strategies.PaintByLinePatternStrategyData
import com.obnotra.storymaker.utils.extraanimations.penanimations.brush_strategies.SlideVerticallyGlareStencilStrategyData
import com.obnotra.storymaker.utils.extraanimations.staticmask.RollInStaticMaskExtraAnimation
import com.obnotra.storymaker.utils.extraanimations.staticmask.StaticMaskExtraBorderAnimation
import com.obnotra.storymaker.utils.extraanimations.staticmask.StaticMaskExtraOffsetXAnimation
import com.obnotra.storymaker.utils.extraanimations.staticmask.StaticMaskExtraOffsetYAnimation
import com.obnotra.storymaker.utils.extraanimations.staticmask.StaticMaskExtraProgressAnimation
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.StencilExtraAnimation
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.EllipseStencilStrategyData
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.PathStencilStrategyData
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.SantaBarbaraStencilStrategyData
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.SequenceStencilStrategyData
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.StencilCompositeMaskStrategyData
import kotlinx.serialization.modules.SerializersModule
import stencil.api.StencilStrategyFactory

object ExtraAnimationRegistry {
    /**
     * Built once when the object is first accessed; the same module instance is then shared by
     * every caller.
     */
    val strategyRegistry: SerializersModule = SerializersModule {
        // Each polymorphic call ties a base class, a subclass and that subclass's generated
        // serializer. The subclass is then accepted wherever the base type is declared.
        polymorphic(ExtraAnimation::class, StencilExtraAnimation::class, StencilExtraAnimation.serializer())
        polymorphic(ExtraAnimation::class, ColorExtraAnimation::class, ColorExtraAnimation.serializer())
        polymorphic(ExtraAnimation::class, BrushExtraAnimation::class, BrushExtraAnimation.serializer())
        polymorphic(ExtraAnimation::class, StaticMaskExtraBorderAnimation::class, StaticMaskExtraBorderAnimation.serializer())
        polymorphic(ExtraAnimation::class, RollInStaticMaskExtraAnimation::class, RollInStaticMaskExtraAnimation.serializer())
        polymorphic(ExtraAnimation::class, StaticMaskExtraProgressAnimation::class, StaticMaskExtraProgressAnimation.serializer())
        polymorphic(ExtraAnimation::class, StaticMaskExtraOffsetXAnimation::class, StaticMaskExtraOffsetXAnimation.serializer())
        polymorphic(ExtraAnimation::class, RollInStaticMaskExtraAnimation::class, RollInStaticMaskExtraAnimation.serializer())
        polymorphic(ExtraAnimation::class, StaticMaskExtraOffsetYAnimation::class, StaticMaskExtraOffsetYAnimation.serializer())
        polymorphic(ExtraAnimation::class, StaticMaskExtraOffsetYAnimation::class, StaticMaskExtraOffsetYAnimation.serializer())

        // STENCIL
        polymorphic(StencilStrategyFactory::class, EllipseStencilStrategyData::class, EllipseStencilStrategyData.serializer())
        // Stencil strategy data types are registered under StencilStrategyFactory, so fields typed
        // as that factory can hold any of these five classes.
        polymorphic(StencilStrategyFactory::class, PathStencilStrategyData::class, PathStencilStrategyData.serializer())
        polymorphic(StencilStrategyFactory::class, SequenceStencilStrategyData::class, SequenceStencilStrategyData.serializer())
        polymorphic(StencilStrategyFactory::class, StencilCompositeMaskStrategyData::class, StencilCompositeMaskStrategyData.serializer())
        polymorphic(StencilStrategyFactory::class, SantaBarbaraStencilStrategyData::class, SantaBarbaraStencilStrategyData.serializer())

        // BRUSH
        polymorphic(BrushStrategyFactory::class, GlassStencilStrategyData::class, GlassStencilStrategyData.serializer())
        // Brush strategy data types are registered under BrushStrategyFactory, and
        // GlassStencilStrategyData belongs to this group, not the stencil one.
        polymorphic(BrushStrategyFactory::class, PaintByLinePatternStrategyData::class, PaintByLinePatternStrategyData.serializer())
        polymorphic(BrushStrategyFactory::class, SlideVerticallyGlareStencilStrategyData::class, SlideVerticallyGlareStencilStrategyData.serializer())
    }
}
